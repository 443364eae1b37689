package ads.manager;

import android.util.Log;

import o3.m_2;

public class InterstitialLoadCallback extends y3.b {
    public final InterstitialAdManager interstitialAdManager;

    public InterstitialLoadCallback(InterstitialAdManager interstitialAdManager) {
        this.interstitialAdManager = interstitialAdManager;
    }

    @Override
    public void a(m_2 adError) {
        // A failed load leaves no ad, so isAdLoaded triggers another load on its next call.
        interstitialAdManager.interstitialAd = null;
        Log.e("AMINTER", "FAIL TO LOAD");
    }

    @Override
    public void b(Object interstitialAd) {
        y3.a ad = (y3.a) interstitialAd;
        // The ad is kept until shown; showing clears it.
        interstitialAdManager.interstitialAd = ad;
        Log.e("AMINTER", "SUCCESS TO LOAD");
    }
}
