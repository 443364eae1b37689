/*
 * Receives the outcome of an interstitial load and writes it straight into the owning manager's
 * interstitialAd field. A failure clears the field, so the manager's next showAd or isAdLoaded
 * call starts another request.
 */
package ads.manager;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager interstitialAdManager;

    public InterstitialLoadCallback(InterstitialAdManager interstitialAdManager) {
        this.interstitialAdManager = interstitialAdManager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        interstitialAdManager.interstitialAd = null;
        Log.e("AMINTER", "FAIL TO LOAD");
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        interstitialAdManager.interstitialAd = ad;
        Log.e("AMINTER", "SUCCESS TO LOAD");
    }
}
