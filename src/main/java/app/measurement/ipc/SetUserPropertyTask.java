package app.measurement.ipc;

/**
 * Despite the name, this sends logHealthData with level 5. The value is wrapped first, and the two
 * remaining slots get empty wrappers.
 */
public final class SetUserPropertyTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final String name;
    public final Object value;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        a1.t_2.k(server);
        server.logHealthData(5, this.name, new o4.b<>(this.value), new o4.b<>(null), new o4.b<>(null));
    }

    public SetUserPropertyTask(AppMeasurementImpl appMeasurement, String name, Object value) {
        // False is passed for logsErrors here, unlike most tasks.
        super(appMeasurement, false);
        this.owner = appMeasurement;
        this.name = name;
        this.value = value;
    }
}
