/*
 * Queued request for the user properties scoped by origin. execute passes origin and the receiver
 * to getUserProperties. When the owner is stopped or the call throws, onFinished sends the
 * receiver null so the caller still gets a reply.
 */
package app.measurement.ipc;

import com.google.android.gms.common.internal.Preconditions;

public final class GetUserPropertiesTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final BundleCallback receiver;
    public final String origin;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        Preconditions.checkNotNull(server);
        server.getUserProperties(this.origin, this.receiver);
    }

    @Override
    public final void onFinished() {
        this.receiver.onBundleResult(null);
    }

    public GetUserPropertiesTask(AppMeasurementImpl appMeasurement, String origin, BundleCallback receiver) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.origin = origin;
        this.receiver = receiver;
    }
}
