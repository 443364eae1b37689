package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads loader builder factory: builds a local NativeAdLoaderBuilder. */
public final class AdLoaderBuilderFactory {
    public AdLoaderBuilderFactory(ClientApiFactory clientFactory, Context context, String adUnitId, AdapterCreator adapterCreator) {
    }

    public NativeAdLoaderBuilder create(Context context, boolean remote) {
        return new NativeAdLoaderBuilder();
    }
}
