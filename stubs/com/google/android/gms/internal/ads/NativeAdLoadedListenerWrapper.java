package com.google.android.gms.internal.ads;

import ads.nativead.NativeAdInfo;

/** Stand-in for the Mobile Ads wrapper of the app's native-ad-loaded listener. */
public final class NativeAdLoadedListenerWrapper {
    public final NativeAdInfo.OnLoadedListener listener;

    public NativeAdLoadedListenerWrapper(NativeAdInfo.OnLoadedListener listener) {
        this.listener = listener;
    }
}
