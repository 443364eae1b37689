package com.welvatix.picinpic.photoslideshow.videomaker.AdApi;

import a1.t_2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import ads.manager.AdsManager;
import ads.manager.AppOpenAdListener;

import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;

import java.util.Date;

import o3.m_2;

import o4.b;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import q3.a;

import q4.aq;
import q4.ar;
import q4.bq;
import q4.cr;
import q4.d60;
import q4.hq;
import q4.kk;
import q4.lk;
import q4.qq;
import q4.qt;
import q4.rt;
import q4.xr;

/**
 * Loads an app-open ad and shows it over the current activity each time the app comes to the
 * foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean showingAd = false;
    public final MyApplication application;
    public a appOpenAd = null;
    public a.a_2 loadCallback;
    public long loadTime = 0;
    public Activity currentActivity;

    /**
     * Activity callbacks keep currentActivity up to date. The ON_START handler below relies on the
     * observer registration made in the next line.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // A request is skipped while an ad younger than four hours is held, so repeated starts do
        // not stack loads.
        if (!isAdAvailable()) {
            this.loadCallback = new a.a_2() {

                @Override
                public void a(m_2 loadAdError) {
                    Log.e("AppOpenManager", "onAdFailedToLoad ==> " + loadAdError.a + " ===> " + loadAdError.b);
                }

                @Override
                public void b(Object loadedAd) {
                    a objects = (a) loadedAd;
                    Log.e("AppOpenManager", "onAdLoaded");
                    appOpenAd = objects;
                    // loadTime is the reference point for the four-hour expiry checked in
                    // isAdAvailable.
                    loadTime = new Date().getTime();
                }
            };
            qt adRequestBuilder = new qt();
            adRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            rt request = new rt(adRequestBuilder);
            Log.e("APPOPN","APP OPEN AD ID "+ AdsManager.videoAdUnitId);
            MyApplication context = application;
            String adUnitId = AdsManager.videoAdUnitId;
            a.a_2 callback = this.loadCallback;
            // A null context or ad unit id fails here, before any request is built.
            t_2.i(context, "Context cannot be null.");
            t_2.i(adUnitId, "adUnitId cannot be null.");
            d60 adapterFactory = new d60();
            aq requestFactory = aq.a;
            // Builds the ad manager for the unit and sends the request to it
            try {
                bq adSize = bq.b();
                ar clientApi = cr.f.b;
                xr adManager = (xr) new qq(clientApi, context, adSize, adUnitId, adapterFactory).d(context, false);
                hq orientation = new hq(1);
                // If no manager is created, nothing is sent and neither callback ever fires.
                if (adManager != null) {
                    adManager.I1(orientation);
                    adManager.n2(new kk(callback, adUnitId));
                    adManager.f0(requestFactory.a(context, request));
                }
            } catch (RemoteException e) {
                t_2.H3("#007 Could not call remote method.", e);
            }
        }
    }

    public boolean isAdAvailable() {
        // loadTime starts at 0, but appOpenAd is null until the first load succeeds, so no stale
        // ad can pass this check.
        return this.appOpenAd != null && this.wasLoadTimeLessThanNHoursAgo(4L);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // showingAd is never set in this class, so this guard depends on it being toggled
        // elsewhere.
        if (!showingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            AppOpenAdListener appOpenAdListener = new AppOpenAdListener(this);
            lk readyAppOpenAd = (lk) this.appOpenAd;
            readyAppOpenAd.b.c = appOpenAdListener;
            try {
                // currentActivity can be null here if the last event was a destroy with no later
                // start or resume.
                readyAppOpenAd.a.f1(
                        new b<>(this.currentActivity), readyAppOpenAd.b);
            } catch (RemoteException e) {
                t_2.H3("#007 Could not call remote method.", e);
            }
        } else {
            // Nothing is shown on this start; the load prepares an ad for the next one.
            Log.d("AppOpenManager", "Can not show ad.");
            this.loadAd();
        }
        Log.e("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This clears the reference on any activity's destroy, even one that was not the current
        // activity.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    /** Checks whether the ad was loaded less than the given number of hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        // An hour is 3,600,000 ms, so 4 hours gives a limit of 14,400,000 ms. The product fits in
        // a long because numHours is long.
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
