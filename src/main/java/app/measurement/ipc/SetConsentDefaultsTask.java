/*
 * Queued call that sends params and the receiver to setConditionalUserPropertyCallback, stamped
 * with the wall-clock time from construction. When the owner is stopped or the call throws,
 * onFinished gives the receiver a null bundle.
 */
package app.measurement.ipc;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public final class SetConsentDefaultsTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final Bundle params;
    public final BundleCallback receiver;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        Preconditions.checkNotNull(server);
        server.setConditionalUserPropertyCallback(this.params, this.receiver, this.startTime);
    }

    @Override
    public final void onFinished() {
        this.receiver.onBundleResult(null);
    }

    public SetConsentDefaultsTask(AppMeasurementImpl appMeasurement, Bundle params, BundleCallback receiver) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.params = params;
        this.receiver = receiver;
    }
}
