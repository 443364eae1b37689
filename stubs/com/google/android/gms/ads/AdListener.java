package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: ad events, ignored unless overridden. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
