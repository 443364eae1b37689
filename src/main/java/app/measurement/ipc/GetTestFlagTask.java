/*
 * Queued request for the test flag, answered through the receiver. If the owner is stopped or the
 * service call throws, onFinished gives the receiver a null bundle.
 */
package app.measurement.ipc;

import com.google.android.gms.common.internal.Preconditions;

public final class GetTestFlagTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final BundleCallback receiver;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        Preconditions.checkNotNull(server);
        server.getTestFlag(this.receiver);
    }

    @Override
    public final void onFinished() {
        this.receiver.onBundleResult(null);
    }

    public GetTestFlagTask(AppMeasurementImpl appMeasurement, BundleCallback receiver) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.receiver = receiver;
    }
}
