package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads app-open ad manager factory: builds a local FullScreenAdManager. */
public final class AppOpenAdManagerFactory {
    public AppOpenAdManagerFactory(ClientApiFactory clientFactory, Context context, AdSizeParcel adSize, String adUnitId, AdapterCreator adapterCreator) {
    }

    public FullScreenAdManager create(Context context, boolean remote) {
        return new FullScreenAdManager();
    }
}
