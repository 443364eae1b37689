package app.measurement.ipc;

import android.os.SystemClock;

/**
 * The two clocks a task reads when it is built.
 */
public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Counts from boot and never jumps, unlike currentTimeMillis.
     */
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
