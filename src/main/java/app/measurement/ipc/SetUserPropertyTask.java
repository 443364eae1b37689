/*
 * Queued report that sends name and the wrapped value through logHealthData, followed by two
 * wrapped nulls. It is the only task in this package that passes logsErrors false. A failure still
 * leads to onFinished, but the logger receives false.
 */
package app.measurement.ipc;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SetUserPropertyTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final String name;
    public final Object value;

    @Override
    public final void execute() {
        MeasurementService server = this.owner.service;
        Preconditions.checkNotNull(server);
        server.logHealthData(5, this.name, ObjectWrapper.wrap(this.value), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
    }

    public SetUserPropertyTask(AppMeasurementImpl appMeasurement, String name, Object value) {
        super(appMeasurement, false);
        this.owner = appMeasurement;
        this.name = name;
        this.value = value;
    }
}
