/*
 * Queued activity-created report. execute trims the extras to a single entry, then sends the
 * wrapped activity, the trimmed bundle and the construction-time elapsed realtime to
 * onActivityCreated.
 */
package app.measurement.ipc;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class LogScreenViewTask extends MeasurementTask {
    /**
     * This field hides MeasurementTask.owner, which holds this helper's appMeasurement.
     */
    public final ActivityHelper owner;
    public final Bundle extras;
    public final Activity activity;

    @Override
    public final void execute() {
        Bundle extras2;
        Bundle extras;
        extras2 = this.extras;
        // Null extras are sent as null, not as an empty bundle.
        if (extras2 == null) {
            extras = null;
        } else {
            // Only the screen_service entry is kept, and only if it holds a Bundle. For example,
            // {screen_service: Bundle B, x: 1} becomes {screen_service: B}, while a String under
            // that key yields an empty bundle.
            extras = new Bundle();
            if (extras2.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = extras2.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    extras.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        }
        MeasurementService server = this.owner.appMeasurement.service;
        Preconditions.checkNotNull(server);
        server.onActivityCreated(ObjectWrapper.wrap(this.activity), extras, this.startElapsedTime);
    }

    public LogScreenViewTask(ActivityHelper appMeasurement, Bundle extras, Activity activity) {
        super(appMeasurement.appMeasurement, true);
        this.owner = appMeasurement;
        this.extras = extras;
        this.activity = activity;
    }
}
