package app.measurement.ipc;

import com.google.android.gms.internal.ads.AdsLog;

/**
 * The owner the tasks run for: the bound service they call (null until bound), whether it has
 * stopped, and the clock they read.
 */
public class AppMeasurementImpl {
    public final Clock clock = new Clock();
    /**
     * Null until bound.
     */
    public MeasurementService service;
    public boolean stopped;

    // A failed task lands here; stop also stops the owner, so later tasks are skipped.
    public void logException(Exception e, boolean stop, boolean log) {
        // Or-assignment: a later call with stop false never clears an earlier stop.
        stopped |= stop;
        if (log) {
            AdsLog.warn("Measurement call failed", e);
        }
    }
}
