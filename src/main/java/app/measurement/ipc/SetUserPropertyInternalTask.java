/*
 * Queued user-property write. execute forwards origin, name, the wrapped value and isInternal to
 * setUserProperty. With no onFinished override, a skipped or failed run returns nothing to the
 * caller. A failure is still logged, with logsErrors passed as true.
 */
package app.measurement.ipc;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Sets a user property using the wall-clock time from construction. The value goes across the
 * interface wrapped as an ObjectWrapper.
 */
public final class SetUserPropertyInternalTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final String origin;
    public final String name;
    public final boolean isInternal;
    public final Object value;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        Preconditions.checkNotNull(server);
        server.setUserProperty(this.origin, this.name, ObjectWrapper.wrap(this.value), this.isInternal, this.startTime);
    }

    /**
     * Parameter order differs from the service call: value comes before isInternal here, but after
     * name there.
     */
    public SetUserPropertyInternalTask(AppMeasurementImpl appMeasurement, String origin, String name, Object value, boolean isInternal) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.isInternal = isInternal;
    }
}
