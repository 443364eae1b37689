package app.measurement.ipc;

/**
 * Reports activity events to the service through the owner's tasks.
 */
public final class ActivityHelper {
    public final AppMeasurementImpl appMeasurement;

    /**
     * The tasks reach the service, stopped flag and clock through this owner.
     */
    public ActivityHelper(AppMeasurementImpl appMeasurement) {
        this.appMeasurement = appMeasurement;
    }
}
