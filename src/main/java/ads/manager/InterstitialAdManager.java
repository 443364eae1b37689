/*
 * Holds at most one loaded interstitial, requested with the static interstitial id from
 * AdsManager, and shows it on demand. InterstitialLoadCallback stores each load result in
 * interstitialAd, which showAd and isAdLoaded read. The field is cleared when a load starts and
 * when the ad is shown, so each ad is shown once. No new load starts after showing; it starts the
 * next time showAd or isAdLoaded finds no ad.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.FullScreenAdManager;
import com.google.android.gms.internal.ads.FullScreenContentCallbackWrapper;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

public class InterstitialAdManager {
    public static InterstitialAdManager instance;
    public Context context;
    public Activity activity;
    public InterstitialAd interstitialAd;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
        this.context = activity;
        loadAd(activity);
    }

    public void loadAd(Context context) {
        Log.d("LocalInterstitialAds", "loadAds");
        this.context = context;
        // Cleared before the request, so isAdLoaded reports false until the callback stores the
        // new ad.
        interstitialAd = null;
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        InterstitialAd.load(context, AdsManager.interstitialAdUnitId, adRequest, new InterstitialLoadCallback(this));
    }

    /**
     * With no ad loaded it only starts a load and never invokes callback, so the caller must
     * continue on its own in that case; otherwise callback runs once the ad is dismissed or fails
     * to show.
     */
    public void showAd(AdCallback callback, Activity activity) {
        this.activity = activity;
        if (interstitialAd != null) {
            FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    interstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            };
            // The content callback is set through the implementation's manager, so interstitialAd
            // must be an InterstitialAdImpl; a null manager skips the callback, but the ad is
            // still shown.
            InterstitialAdImpl adImpl = (InterstitialAdImpl) interstitialAd;
            try {
                FullScreenAdManager delegate = adImpl.manager;
                if (delegate != null) {
                    delegate.setFullScreenContentCallback(new FullScreenContentCallbackWrapper(fullScreenCallback));
                }
            } catch (RemoteException e) {
                AdsLog.warn("#007 Could not call remote method.", e);
            }
            interstitialAd.show(activity);
        } else {
            loadAd(context);
        }
    }


    public static InterstitialAdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new InterstitialAdManager(activity);
        }
        return instance;
    }

    /**
     * Starts a new load each time it returns false, including while an earlier request is still
     * pending.
     */
    public boolean isAdLoaded() {
        if (interstitialAd != null) {
            return true;
        }
        loadAd(context);
        return false;
    }
}
