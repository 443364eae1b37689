package com.google.android.gms.internal.ads;

import ads.nativead.NativeAdOptions;

/** Stand-in for the Mobile Ads parcel of native ad options. */
public final class NativeAdOptionsParcel {
    public final NativeAdOptions options;

    public NativeAdOptionsParcel(NativeAdOptions options) {
        this.options = options;
    }
}
