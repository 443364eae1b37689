package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the Mobile Ads full-screen ad manager. No ad ever loads, so none is ever shown. */
public final class FullScreenAdManager {
    private OrientationParcel orientation;
    private AppOpenAdLoadCallbackWrapper loadCallback;
    private FullScreenContentCallbackWrapper contentCallback;

    public void setOrientation(OrientationParcel orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void setAppOpenAdLoadCallback(AppOpenAdLoadCallbackWrapper loadCallback) throws RemoteException {
        this.loadCallback = loadCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallbackWrapper contentCallback) throws RemoteException {
        this.contentCallback = contentCallback;
    }

    // None ever fills, so the load callback, if any, hears of the failure.
    public void loadAd(AdRequestData request) throws RemoteException {
        if (loadCallback != null) {
            loadCallback.callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        }
    }

    // Shows the loaded ad over the wrapped activity: there is none, so the show fails.
    public void show(IObjectWrapper activity, FullScreenContentCallbackWrapper callback) throws RemoteException {
        if (callback.callback != null) {
            callback.callback.onAdFailedToShowFullScreenContent(new AdError(0, "No ad to show."));
        }
    }
}
