/*
 * Queued registration of a receiver with the service. If the owner is stopped or the call throws,
 * onFinished gives the receiver a null bundle instead of leaving it unanswered.
 */
package app.measurement.ipc;

import com.google.android.gms.common.internal.Preconditions;

public final class RegisterReceiverTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final BundleCallback receiver;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        Preconditions.checkNotNull(server);
        server.registerReceiver(this.receiver);
    }

    @Override
    public final void onFinished() {
        this.receiver.onBundleResult(null);
    }

    public RegisterReceiverTask(AppMeasurementImpl appMeasurement, BundleCallback receiver) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.receiver = receiver;
    }
}
