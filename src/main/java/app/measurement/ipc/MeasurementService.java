/*
 * Lists the calls the measurement service accepts: event and health logging, user property reads
 * and writes, consent, ad unit exposure, and screen and activity lifecycle reports. Reads take a
 * BundleReceiver that the other side answers through, instead of returning a value. Objects such
 * as activities and property values travel as IObjectWrapper. MeasurementServiceProxy implements
 * this interface over a binder.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MeasurementService extends IInterface {
    void beginAdUnitExposure(String adUnitId, long timestamp);

    void endAdUnitExposure(String adUnitId, long timestamp);

    /**
     * Each getter returns void; any result arrives later as a Bundle on the receiver.
     */
    void getCachedAppInstanceId(BundleReceiver receiver);

    void getConditionalUserProperties(String name, String prefix, BundleReceiver receiver);

    void getGmpAppId(BundleReceiver receiver);

    void getMaxUserProperties(BundleReceiver receiver);

    void getTestFlag(BundleReceiver receiver);

    void getUserProperties(String name, BundleReceiver receiver);

    void getUserPropertiesInternal(String name, String prefix, boolean isInternal, BundleReceiver receiver);

    void logEvent(String name, String prefix, Bundle params);

    void logEventInternal(String origin, String name, Bundle params, boolean isAppForeground, boolean isInternal, long timestamp);

    void logHealthData(int level, String message, IObjectWrapper first, IObjectWrapper second, IObjectWrapper third);

    /**
     * The long on the activity calls is what the tasks here fill from their elapsed-realtime
     * stamp.
     */
    void onActivityCreated(IObjectWrapper activity, Bundle params, long timestamp);

    void onActivityPaused(IObjectWrapper activity, long timestamp);

    void onActivityResumed(IObjectWrapper activity, long timestamp);

    void onActivitySaveInstanceState(IObjectWrapper activity, BundleReceiver bundleReceiver, long timestamp);

    void onActivityStarted(IObjectWrapper activity, long timestamp);

    void onActivityStopped(IObjectWrapper activity, long timestamp);

    void registerReceiver(BundleReceiver bundleReceiver);

    void setConditionalUserPropertyCallback(Bundle params, BundleReceiver bundleReceiver, long timestamp);

    void setConsent(Bundle consent, long timestamp);

    void setConsentDefaults(Bundle defaults, long timestamp);

    void setCurrentScreen(IObjectWrapper activity, String name, String prefix, long timestamp);

    void setCurrentScreenTime(IObjectWrapper activity, long timestamp);

    void setEventHandler(IObjectWrapper callback, EventParcel eventParcel, long timestamp);

    /**
     * The value is passed as an IObjectWrapper, so any object type can cross the interface; the
     * tasks here pass ObjectWrapper.wrap(value).
     */
    void setUserProperty(String origin, String name, IObjectWrapper value, boolean isInternal, long timestamp);
}
