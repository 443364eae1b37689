/*
 * Queued request for the maximum number of user properties, answered through the receiver. A
 * skipped or failed run ends with onFinished handing that receiver a null bundle.
 */
package app.measurement.ipc;

import com.google.android.gms.common.internal.Preconditions;

public final class GetMaxUserPropertiesTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final BundleCallback receiver;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        Preconditions.checkNotNull(server);
        server.getMaxUserProperties(this.receiver);
    }

    @Override
    public final void onFinished() {
        this.receiver.onBundleResult(null);
    }

    public GetMaxUserPropertiesTask(AppMeasurementImpl appMeasurement, BundleCallback receiver) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.receiver = receiver;
    }
}
