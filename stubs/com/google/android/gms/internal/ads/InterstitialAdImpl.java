package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Stand-in for the Mobile Ads loaded interstitial and its manager. None is ever loaded. */
public abstract class InterstitialAdImpl extends InterstitialAd {
    public FullScreenAdManager manager;
}
