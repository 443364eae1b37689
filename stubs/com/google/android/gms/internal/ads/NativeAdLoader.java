package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the Mobile Ads native ad loader built from a builder. No native ad ever loads. */
public final class NativeAdLoader {
    private final AdLoaderBuilder builder;

    public NativeAdLoader(AdLoaderBuilder builder) {
        this.builder = builder;
    }

    // None ever fills, so the builder's ad listener, if any, hears of the failure.
    public void loadAd(AdRequestData request) throws RemoteException {
        if (builder.adListener != null) {
            builder.adListener.listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        }
    }
}
