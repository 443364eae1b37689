/*
 * Queues one activity lifecycle report. When run, it wraps the activity with ObjectWrapper and
 * calls the service's onActivityStopped. The timestamp sent is the elapsed-realtime value the base
 * class captured at construction, not the time of the run.
 */
package app.measurement.ipc;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityCreatedTask extends MeasurementTask {
    /**
     * This field hides the base class's owner; the base is given owner.appMeasurement instead.
     */
    public final ActivityHelper owner;
    public final Activity activity;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.appMeasurement.service;
        Preconditions.checkNotNull(server);
        server.onActivityStopped(ObjectWrapper.wrap(this.activity), this.startElapsedTime);
    }

    public ActivityCreatedTask(ActivityHelper appMeasurement, Activity activity) {
        super(appMeasurement.appMeasurement, true);
        this.owner = appMeasurement;
        this.activity = activity;
    }
}
