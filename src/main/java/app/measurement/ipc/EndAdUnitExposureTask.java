/*
 * Queued task that ends an ad unit exposure for name, using the elapsed-realtime stamp captured at
 * construction. A null service makes checkNotNull throw, which MeasurementTask.run catches and
 * logs.
 */
package app.measurement.ipc;

import com.google.android.gms.common.internal.Preconditions;

public final class EndAdUnitExposureTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final String name;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        Preconditions.checkNotNull(server);
        server.endAdUnitExposure(this.name, this.startElapsedTime);
    }

    public EndAdUnitExposureTask(AppMeasurementImpl appMeasurement, String name) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.name = name;
    }
}
