/*
 * Binder-side receiver that accepts only transaction 1. It reads a Bundle from that call and hands
 * it to onBundleResult; any other code returns false and is left unhandled.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub extends ServiceStub implements BundleReceiver {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override // app.measurement.ipc.ServiceStub
    public final boolean onServiceTransact(int transactionId, Parcel parcel, Parcel reply, int flags) {
        if (transactionId != 1) {
            return false;
        }
        Bundle bundle = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ((BundleCallback) this).onBundleResult(bundle);
        // Records success in the reply, so the caller's readException finds nothing to rethrow.
        reply.writeNoException();
        return true;
    }
}
