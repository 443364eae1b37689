/*
 * Base for queued measurement calls. The constructor records wall-clock and elapsed-realtime
 * stamps. run then either skips execute when the owner is stopped or runs it, turning any
 * exception into a logged error followed by onFinished.
 */
package app.measurement.ipc;

public abstract class MeasurementTask implements Runnable {
    public final boolean logsErrors;
    public final AppMeasurementImpl owner;
    public final long startElapsedTime;
    public final long startTime;

    public abstract void execute();

    @Override // java.lang.Runnable
    public final void run() {
        if (this.owner.stopped) {
            onFinished();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            // logsErrors is passed through as given; among the tasks in this package only
            // SetUserPropertyTask passes false.
            this.owner.logException(e, false, this.logsErrors);
            onFinished();
        }
    }

    // Called when the task is skipped or its execution fails.
    public void onFinished() {
    }

    public MeasurementTask(AppMeasurementImpl appMeasurement, boolean logsErrors) {
        this.owner = appMeasurement;
        // Both stamps are taken at construction, so a task that runs later still reports when it
        // was created.
        this.startTime = appMeasurement.clock.currentTimeMillis();
        this.startElapsedTime = appMeasurement.clock.elapsedRealtime();
        this.logsErrors = logsErrors;
    }
}
