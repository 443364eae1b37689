/*
 * Queued user-property query. execute forwards origin, name, the flag and the receiver to
 * getUserPropertiesInternal. If the task is skipped or fails, onFinished answers the receiver with
 * null instead.
 */
package app.measurement.ipc;

import com.google.android.gms.common.internal.Preconditions;

public final class GetConditionalUserPropertiesTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final boolean clearCallback;
    public final String name;
    public final BundleCallback receiver;
    public final String origin;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        Preconditions.checkNotNull(server);
        // Arguments go by position: origin fills the interface's name slot, name fills prefix, and
        // clearCallback is sent as isInternal.
        server.getUserPropertiesInternal(this.origin, this.name, this.clearCallback, this.receiver);
    }

    @Override
    public final void onFinished() {
        this.receiver.onBundleResult(null);
    }

    public GetConditionalUserPropertiesTask(AppMeasurementImpl appMeasurement, String origin, String name, boolean clearCallback, BundleCallback receiver) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.origin = origin;
        this.name = name;
        this.clearCallback = clearCallback;
        this.receiver = receiver;
    }
}
