/*
 * Base for binder objects on the receiving side. The constructor registers the object under its
 * descriptor. onTransact checks each user call's interface token before passing it to the
 * subclass's onServiceTransact.
 */
package app.measurement.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceStub extends Binder implements IInterface {
    public ServiceStub(String descriptor) {
        // Registering makes queryLocalInterface return this object, so in-process callers of
        // asInterface skip the proxy.
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int transactionId, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are system transactions handled by Binder itself.
        if (transactionId > 16777215) {
            if (super.onTransact(transactionId, parcel, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the caller's token does not match
            // this descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // System codes that super leaves unhandled also reach onServiceTransact.
        return onServiceTransact(transactionId, parcel, reply, flags);
    }

    public abstract boolean onServiceTransact(int transactionId, Parcel parcel, Parcel reply, int flags);
}
