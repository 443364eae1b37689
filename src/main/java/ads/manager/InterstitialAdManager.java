package ads.manager;

import a1.t_2;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import o3.f_2;
import o3.l_2;

import q4.er;
import q4.k30;
import q4.xr;

/**
 * One interstitial is cached at a time; each use that finds none starts a fresh load.
 */
public class InterstitialAdManager {
    public static InterstitialAdManager instance;
    public Context context;
    public Activity activity;
    public y3.a interstitialAd;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
        this.context = activity;
        loadAd(activity);
    }

    public void loadAd(Context context) {
        Log.d("LocalInterstitialAds", "loadAds");
        this.context = context;
        // Clears the old ad first so a stale one is never shown while the new load is pending.
        interstitialAd = null;
        f_2.a adRequestBuilder = new f_2.a();
        f_2 adRequest = new f_2(adRequestBuilder);
        y3.a.a(context, AdsManager.interstitialAdUnitId, adRequest, new InterstitialLoadCallback(this));
    }

    public void showAd(AdCallback callback, Activity activity) {
        this.activity = activity;
        if (interstitialAd != null) {
            l_2 fullScreenCallback = new l_2() {
                @Override
                public void c() {
                    // Cleared once the ad is on screen, so the same ad is not shown twice.
                    interstitialAd = null;
                }

                @Override
                public void a() {
                    // Dismissal and failure both hand control back to the caller.
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void b(o3.a adError) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            };
            k30 adImpl = (k30) interstitialAd;
            try {
                xr delegate = adImpl.c;
                if (delegate != null) {
                    // The full-screen callback must be attached before the show call so no event
                    // is missed.
                    delegate.J0(new er(fullScreenCallback));
                }
            } catch (RemoteException e) {
                t_2.H3("#007 Could not call remote method.", e);
            }
            interstitialAd.b(activity);
        } else {
            // With no ad ready the callback is never invoked; callers must not wait on it.
            loadAd(context);
        }
    }


    /**
     * The first activity passed is kept; later calls ignore their argument.
     */
    public static InterstitialAdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new InterstitialAdManager(activity);
        }
        return instance;
    }

    public boolean isAdLoaded() {
        if (interstitialAd != null) {
            return true;
        }
        // Checking also starts a load when none is cached, so polling retries failed loads.
        loadAd(context);
        return false;
    }
}
