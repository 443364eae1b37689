/*
 * Queues an activity-started report. When run, it wraps the activity and passes it to
 * onActivityStarted with the elapsed-realtime stamp taken in the constructor, so a late run still
 * carries creation time.
 */
package app.measurement.ipc;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityStartedTask extends MeasurementTask {
    /**
     * This field hides MeasurementTask.owner; the base gets this helper's appMeasurement.
     */
    public final ActivityHelper owner;
    public final Activity activity;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.appMeasurement.service;
        Preconditions.checkNotNull(server);
        server.onActivityStarted(ObjectWrapper.wrap(this.activity), this.startElapsedTime);
    }

    public ActivityStartedTask(ActivityHelper appMeasurement, Activity activity) {
        super(appMeasurement.appMeasurement, true);
        this.owner = appMeasurement;
        this.activity = activity;
    }
}
