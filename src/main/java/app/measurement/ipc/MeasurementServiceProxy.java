/*
 * Client side of the measurement binder interface. Each method takes a fresh request parcel
 * stamped with the interface descriptor, writes its arguments in a fixed order, and hands it to
 * transactAndRecycle with a method-specific transaction code. That call blocks until the remote
 * side replies, rethrows any exception the reply carries, and recycles both parcels. Nothing is
 * read back from replies; results reach callers through the BundleReceiver arguments, which the
 * remote side calls.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MeasurementServiceProxy implements MeasurementService, IInterface {
    /**
     * Every transaction goes to this binder, and asBinder returns it unchanged.
     */
    public final IBinder remote;
    /**
     * Must equal the descriptor the receiving stub enforces; ServiceStub.onTransact checks it with
     * enforceInterface before dispatching.
     */
    public final String interfaceDescriptor;

    public MeasurementServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
        this.interfaceDescriptor = "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService";
    }

    /**
     * Every request starts here so the interface token is the first thing in the parcel, and the
     * receiver reads it before any argument. The caller owns the returned parcel until
     * transactAndRecycle recycles it.
     */
    public final Parcel newRequestParcel() {
        Parcel params = Parcel.obtain();
        params.writeInterfaceToken(this.interfaceDescriptor);
        return params;
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void getCachedAppInstanceId(BundleReceiver receiver) {
        Parcel params = newRequestParcel();
        // The receiver is written as an interface so the remote side can call back with the result
        // later.
        ParcelUtils.writeStrongInterface(params, receiver);
        // The transaction code alone tells the server which method this is. It and the argument
        // order must match the server's dispatch.
        transactAndRecycle(17, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void getConditionalUserProperties(String name, String prefix, BundleReceiver receiver) {
        Parcel params = newRequestParcel();
        // The two strings go in before the receiver, and the server reads them in this same order.
        params.writeString(name);
        params.writeString(prefix);
        ParcelUtils.writeStrongInterface(params, receiver);
        transactAndRecycle(10, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void getGmpAppId(BundleReceiver receiver) {
        Parcel params = newRequestParcel();
        ParcelUtils.writeStrongInterface(params, receiver);
        transactAndRecycle(16, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void getMaxUserProperties(BundleReceiver receiver) {
        Parcel params = newRequestParcel();
        ParcelUtils.writeStrongInterface(params, receiver);
        transactAndRecycle(19, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void getTestFlag(BundleReceiver receiver) {
        Parcel params = newRequestParcel();
        ParcelUtils.writeStrongInterface(params, receiver);
        transactAndRecycle(22, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void getUserProperties(String name, BundleReceiver receiver) {
        Parcel params = newRequestParcel();
        params.writeString(name);
        ParcelUtils.writeStrongInterface(params, receiver);
        transactAndRecycle(6, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void getUserPropertiesInternal(String name, String prefix, boolean isInternal, BundleReceiver receiver) {
        Parcel params = newRequestParcel();
        params.writeString(name);
        params.writeString(prefix);
        // This flag goes through ParcelUtils.writeBoolean, while logEventInternal and
        // setUserProperty write their flags as plain ints.
        ParcelUtils.writeBoolean(params, isInternal);
        ParcelUtils.writeStrongInterface(params, receiver);
        transactAndRecycle(5, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void onActivityCreated(IObjectWrapper callback, Bundle params, long token) {
        Parcel requestParams = newRequestParcel();
        ParcelUtils.writeStrongInterface(requestParams, callback);
        // Order is wrapped activity, then bundle, then long; the server must read them in that
        // order.
        ParcelUtils.writeParcelable(requestParams, params);
        requestParams.writeLong(token);
        transactAndRecycle(27, requestParams);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void onActivityStarted(IObjectWrapper callback, long token) {
        Parcel params = newRequestParcel();
        // Started, stopped, resumed, paused and setCurrentScreenTime share this layout: a wrapped
        // object followed by a long. Only the transaction code differs.
        ParcelUtils.writeStrongInterface(params, callback);
        params.writeLong(token);
        transactAndRecycle(30, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void onActivityStopped(IObjectWrapper callback, long token) {
        Parcel params = newRequestParcel();
        ParcelUtils.writeStrongInterface(params, callback);
        params.writeLong(token);
        transactAndRecycle(25, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void registerReceiver(BundleReceiver receiver) {
        Parcel params = newRequestParcel();
        ParcelUtils.writeStrongInterface(params, receiver);
        transactAndRecycle(21, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void setConditionalUserPropertyCallback(Bundle params, BundleReceiver receiver, long token) {
        Parcel requestParams = newRequestParcel();
        // Here the bundle comes first, then the receiver, then the long.
        ParcelUtils.writeParcelable(requestParams, params);
        ParcelUtils.writeStrongInterface(requestParams, receiver);
        requestParams.writeLong(token);
        transactAndRecycle(32, requestParams);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void setConsent(Bundle consent, long timestamp) {
        Parcel params = newRequestParcel();
        // setConsent and setConsentDefaults share the layout of a bundle then a long, and differ
        // only in transaction code.
        ParcelUtils.writeParcelable(params, consent);
        params.writeLong(timestamp);
        transactAndRecycle(44, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void setConsentDefaults(Bundle defaults, long timestamp) {
        Parcel params = newRequestParcel();
        ParcelUtils.writeParcelable(params, defaults);
        params.writeLong(timestamp);
        transactAndRecycle(8, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void setEventHandler(IObjectWrapper callback, EventParcel event, long timestamp) {
        Parcel params = newRequestParcel();
        // The wrapped callback precedes the EventParcel, which precedes the long.
        ParcelUtils.writeStrongInterface(params, callback);
        ParcelUtils.writeParcelable(params, event);
        params.writeLong(timestamp);
        transactAndRecycle(1, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void logEventInternal(String origin, String name, Bundle params, boolean isAppForeground, boolean isInternal, long timestamp) {
        Parcel params2 = newRequestParcel();
        params2.writeString(origin);
        params2.writeString(name);
        ParcelUtils.writeParcelable(params2, params);
        // Each flag is written as an int, 1 for true and 0 for false. For example, isAppForeground
        // true with isInternal false writes 1 then 0.
        params2.writeInt(isAppForeground ? 1 : 0);
        params2.writeInt(isInternal ? 1 : 0);
        params2.writeLong(timestamp);
        transactAndRecycle(2, params2);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void logHealthData(int level, String message, IObjectWrapper first, IObjectWrapper second, IObjectWrapper third) {
        Parcel params = newRequestParcel();
        params.writeInt(5);
        params.writeString(message);
        // The three wrapped objects follow the message in fixed order, and the server tells them
        // apart only by position.
        ParcelUtils.writeStrongInterface(params, first);
        ParcelUtils.writeStrongInterface(params, second);
        ParcelUtils.writeStrongInterface(params, third);
        transactAndRecycle(33, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void logEvent(String name, String prefix, Bundle params) {
        Parcel requestParams = newRequestParcel();
        requestParams.writeString(name);
        requestParams.writeString(prefix);
        ParcelUtils.writeParcelable(requestParams, params);
        transactAndRecycle(9, requestParams);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void onActivityResumed(IObjectWrapper callback, long token) {
        Parcel params = newRequestParcel();
        ParcelUtils.writeStrongInterface(params, callback);
        params.writeLong(token);
        transactAndRecycle(28, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void onActivityPaused(IObjectWrapper callback, long token) {
        Parcel params = newRequestParcel();
        ParcelUtils.writeStrongInterface(params, callback);
        params.writeLong(token);
        transactAndRecycle(29, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void onActivitySaveInstanceState(IObjectWrapper callback, BundleReceiver receiver, long token) {
        Parcel params = newRequestParcel();
        ParcelUtils.writeStrongInterface(params, callback);
        ParcelUtils.writeStrongInterface(params, receiver);
        params.writeLong(token);
        transactAndRecycle(31, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void setUserProperty(String prefix, String name, IObjectWrapper value, boolean isInternal, long timestamp) {
        Parcel params = newRequestParcel();
        // The two strings come first, then the wrapped value, then the flag as an int, 1 or 0, and
        // finally the long.
        params.writeString(prefix);
        params.writeString(name);
        ParcelUtils.writeStrongInterface(params, value);
        params.writeInt(isInternal ? 1 : 0);
        params.writeLong(timestamp);
        transactAndRecycle(4, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void endAdUnitExposure(String adUnitId, long token) {
        Parcel params = newRequestParcel();
        // Ad unit exposure begin and end share this layout, id then long, and differ only in
        // transaction code.
        params.writeString(adUnitId);
        params.writeLong(token);
        transactAndRecycle(24, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void setCurrentScreen(IObjectWrapper activity, String name, String prefix, long token) {
        Parcel requestParams = newRequestParcel();
        // Order is wrapped activity, name, prefix, then the long.
        ParcelUtils.writeStrongInterface(requestParams, activity);
        requestParams.writeString(name);
        requestParams.writeString(prefix);
        requestParams.writeLong(token);
        transactAndRecycle(15, requestParams);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void beginAdUnitExposure(String adUnitId, long token) {
        Parcel params = newRequestParcel();
        params.writeString(adUnitId);
        params.writeLong(token);
        transactAndRecycle(23, params);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void setCurrentScreenTime(IObjectWrapper callback, long timestamp) {
        Parcel params = newRequestParcel();
        ParcelUtils.writeStrongInterface(params, callback);
        params.writeLong(timestamp);
        transactAndRecycle(26, params);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Sends one call and waits. Flags 0 makes it a blocking two-way transaction, so the calling
     * thread stops until the remote side replies. readException rethrows an exception the server
     * wrote into the reply and does nothing when the reply records success.
     */
    public final void transactAndRecycle(int code, Parcel parcel) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, parcel, reply, 0);
                reply.readException();
            } finally {
                // Both parcels are recycled whether transact succeeds or throws, so the caller
                // must not touch the request parcel afterwards.
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // A RemoteException from transact, or anything readException rethrows, leaves here
            // unwrapped and undeclared. MeasurementTask.run then catches it as an Exception and
            // logs it.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any exception, including a checked RemoteException, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
