/*
 * Queued request for the cached app instance id. execute passes the receiver to the service, which
 * answers through it. If the owner is stopped or the call throws, onFinished gives the receiver a
 * null bundle so the caller still gets a reply.
 */
package app.measurement.ipc;

import com.google.android.gms.common.internal.Preconditions;

public final class GetCachedAppInstanceIdTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final BundleCallback receiver;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        Preconditions.checkNotNull(server);
        server.getCachedAppInstanceId(this.receiver);
    }

    @Override
    public final void onFinished() {
        this.receiver.onBundleResult(null);
    }

    public GetCachedAppInstanceIdTask(AppMeasurementImpl appMeasurement, BundleCallback receiver) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.receiver = receiver;
    }
}
