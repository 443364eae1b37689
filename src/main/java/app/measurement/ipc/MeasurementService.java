package app.measurement.ipc;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Remote measurement API. Implementations may be in-process or a Binder proxy, so calls can throw
 * RemoteException at runtime even though none is declared.
 */
public interface MeasurementService extends IInterface {
    void beginAdUnitExposure(String adUnitId, long timestamp);

    void endAdUnitExposure(String adUnitId, long timestamp);

    void getCachedAppInstanceId(BundleReceiver receiver);

    void getConditionalUserProperties(String name, String prefix, BundleReceiver receiver);

    void getGmpAppId(BundleReceiver receiver);

    void getMaxUserProperties(BundleReceiver receiver);

    void getTestFlag(BundleReceiver receiver);

    void getUserProperties(String name, BundleReceiver receiver);

    void getUserPropertiesInternal(String name, String prefix, boolean isInternal, BundleReceiver receiver);

    void logEvent(String name, String prefix, Bundle params);

    void logEventInternal(String origin, String name, Bundle params, boolean isAppForeground, boolean isInternal, long timestamp);

    /**
     * The proxy always sends level 5 and ignores this argument.
     */
    void logHealthData(int level, String message, o4.a first, o4.a second, o4.a third);

    void onActivityCreated(o4.a activity, Bundle params, long timestamp);

    void onActivityPaused(o4.a activity, long timestamp);

    void onActivityResumed(o4.a activity, long timestamp);

    /**
     * The bundleReceiver gets the saved state asynchronously; nothing is returned directly.
     */
    void onActivitySaveInstanceState(o4.a activity, BundleReceiver bundleReceiver, long timestamp);

    void onActivityStarted(o4.a activity, long timestamp);

    void onActivityStopped(o4.a activity, long timestamp);

    void registerReceiver(BundleReceiver bundleReceiver);

    void setConditionalUserPropertyCallback(Bundle params, BundleReceiver bundleReceiver, long timestamp);

    void setConsent(Bundle consent, long timestamp);

    void setConsentDefaults(Bundle defaults, long timestamp);

    void setCurrentScreen(o4.a activity, String name, String prefix, long timestamp);

    void setCurrentScreenTime(o4.a activity, long timestamp);

    void setEventHandler(o4.a callback, EventParcel eventParcel, long timestamp);

    void setUserProperty(String origin, String name, o4.a value, boolean isInternal, long timestamp);
}
