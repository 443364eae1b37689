/*
 * Shows an app-open ad each time the whole process comes to the foreground, and loads one when
 * none is ready. The constructor registers for activity callbacks, which keep currentActivity on
 * the latest started or resumed activity, and for process lifecycle events. On each process
 * ON_START, onStart either shows the stored ad over currentActivity or calls loadAd. loadAd builds
 * the request and the ad manager straight from ad SDK internal classes, and its callback stores
 * the ad and its load time. A stored ad counts as available only if it loaded less than four hours
 * ago.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.AdApi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import ads.manager.AdsManager;
import ads.manager.AppOpenAdListener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdRequestBuilder;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.AdSizeParcel;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.AppOpenAdImpl;
import com.google.android.gms.internal.ads.AppOpenAdLoadCallbackWrapper;
import com.google.android.gms.internal.ads.AppOpenAdManagerFactory;
import com.google.android.gms.internal.ads.ClientApiFactory;
import com.google.android.gms.internal.ads.ClientRegistry;
import com.google.android.gms.internal.ads.FullScreenAdManager;
import com.google.android.gms.internal.ads.OrientationParcel;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;

import java.util.Date;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static and only read in this class, where it stops onStart from showing a second ad;
     * whatever sets it lies outside this class.
     */
    public static boolean showingAd = false;
    public final MyApplication application;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Milliseconds since the epoch, set in onAdLoaded. It starts at 0, but isAdAvailable checks
     * appOpenAd first.
     */
    public long loadTime = 0;
    public Activity currentActivity;

    /**
     * Must be built with the application object, because both registrations are tied to the
     * application and process lifetime.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // Only a stored, fresh ad blocks a new request. While a load is still in flight appOpenAd
        // is null, so another ON_START sends a second request.
        if (!isAdAvailable()) {
            this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failure is only logged. appOpenAd stays null, so the next foreground start
                    // retries.
                    Log.e("AppOpenManager", "onAdFailedToLoad ==> " + loadAdError.getCode() + " ===> " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded(AppOpenAd loadedAd) {
                    Log.e("AppOpenManager", "onAdLoaded");
                    appOpenAd = loadedAd;
                    loadTime = new Date().getTime();
                }
            };
            AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
            // Adds one fixed id to the builder's test-device list before the request data is made
            // from it.
            adRequestBuilder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequestData request = new AdRequestData(adRequestBuilder);
            Log.e("APPOPN","APP OPEN AD ID "+ AdsManager.videoAdUnitId);
            MyApplication context = application;
            String adUnitId = AdsManager.videoAdUnitId;
            AppOpenAd.AppOpenAdLoadCallback callback = this.loadCallback;
            // Both checks throw NullPointerException with the given message before any ad objects
            // are built.
            Preconditions.checkNotNull(context, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
            AdapterCreator adapterFactory = new AdapterCreator();
            AdRequestParcelFactory requestFactory = AdRequestParcelFactory.INSTANCE;
            // Builds the ad manager for the unit and sends the request to it
            try {
                AdSizeParcel adSize = AdSizeParcel.forAppOpenAd();
                ClientApiFactory clientApi = ClientRegistry.INSTANCE.clientApiFactory;
                FullScreenAdManager adManager = new AppOpenAdManagerFactory(clientApi, context, adSize, adUnitId, adapterFactory).create(context, false);
                OrientationParcel orientation = new OrientationParcel(1);
                // If the factory returns no manager, nothing is requested and the load callback
                // never fires.
                if (adManager != null) {
                    adManager.setOrientation(orientation);
                    adManager.setAppOpenAdLoadCallback(new AppOpenAdLoadCallbackWrapper(callback, adUnitId));
                    adManager.loadAd(requestFactory.create(context, request));
                }
            } catch (RemoteException e) {
                AdsLog.warn("#007 Could not call remote method.", e);
            }
        }
    }

    public boolean isAdAvailable() {
        // Example: an ad loaded 3h59m ago gives 14,340,000 ms < 14,400,000, which is available. At
        // exactly 4h the strict < makes it unavailable, and a fresh load is requested.
        return this.appOpenAd != null && this.wasLoadTimeLessThanNHoursAgo(4L);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The ad is shown over whatever currentActivity holds at this moment, which the activity
        // callbacks below keep updated.
        if (!showingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            AppOpenAdListener appOpenAdListener = new AppOpenAdListener(this);
            // The cast assumes the loaded ad is the SDK's AppOpenAdImpl, whose callback and
            // manager fields are used directly.
            AppOpenAdImpl readyAppOpenAd = (AppOpenAdImpl) this.appOpenAd;
            readyAppOpenAd.contentCallback.callback = appOpenAdListener;
            try {
                readyAppOpenAd.manager.show(
                        ObjectWrapper.wrap(this.currentActivity), readyAppOpenAd.contentCallback);
            } catch (RemoteException e) {
                AdsLog.warn("#007 Could not call remote method.", e);
            }
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Reached both when an ad is already showing and when none is ready. loadAd itself
            // returns early if a fresh ad exists.
            this.loadAd();
        }
        Log.e("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the field, even one that is not the current one, until the
        // next start or resume sets it again.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resumed and started activities both update the field, so it follows the most recent
        // visible activity.
        this.currentActivity = activity;
    }

    /** Checks whether the ad was loaded less than the given number of hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        // 3600000 is the number of milliseconds in one hour. Because numHours is a long, the
        // product is computed in long, so 4 gives 14,400,000.
        return dateDifference < (3600000 * numHours);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

}
