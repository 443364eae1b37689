/*
 * Server-side base for the measurement interface, plus the usual lookup from binder to interface.
 * asInterface returns the local object when the binder lives in this process and otherwise wraps
 * the binder in MeasurementServiceProxy.
 */
package app.measurement.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MeasurementServiceStub extends ServiceStub implements MeasurementService {
    public static MeasurementService asInterface(IBinder binder) {
        // A null binder gives null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
        if (localInterface instanceof MeasurementService) {
            return (MeasurementService) localInterface;
        }
        return new MeasurementServiceProxy(binder);
    }

    protected MeasurementServiceStub() {
        super("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    }
}
