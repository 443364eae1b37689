package app.measurement.ipc;

/**
 * Ends ad exposure timing for a name. It sends the elapsed-realtime value captured when the task
 * was built, not a wall-clock time.
 */
public final class EndAdUnitExposureTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final String name;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        // Fails before the remote call if the service is not bound. MeasurementTask.run then logs
        // the failure.
        a1.t_2.k(server);
        server.endAdUnitExposure(this.name, this.startElapsedTime);
    }

    public EndAdUnitExposureTask(AppMeasurementImpl appMeasurement, String name) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.name = name;
    }
}
