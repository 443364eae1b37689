/*
 * Queued event-log call. execute picks the event time, then forwards origin, name, params and both
 * flags to logEventInternal. With no onFinished override, a skipped or failed run returns nothing
 * to the caller; failures are only logged by MeasurementTask.run.
 */
package app.measurement.ipc;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public final class LogEventTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final String name;
    public final String origin;
    public final Bundle params;
    public final boolean isAppForeground;
    public final boolean isInternal;
    public final Long timestamp;

    @Override
    public final void execute() {
        Long timestamp = this.timestamp;
        // An explicit timestamp wins; null falls back to the wall-clock time taken when the task
        // was built. For example, a task created at 1000 ms and run at 1500 ms logs 1000.
        long timestamp2 = timestamp == null ? this.startTime : timestamp.longValue();
        MeasurementService server = this.owner.service;
        Preconditions.checkNotNull(server);
        server.logEventInternal(this.origin, this.name, this.params, this.isAppForeground, this.isInternal, timestamp2);
    }

    public LogEventTask(AppMeasurementImpl appMeasurement, Long timestamp, String name, String origin, Bundle params, boolean isAppForeground, boolean isInternal) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.timestamp = timestamp;
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.isAppForeground = isAppForeground;
        this.isInternal = isInternal;
    }
}
