package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads ad size parcel of an app-open ad. */
public final class AdSizeParcel {
    public static AdSizeParcel forAppOpenAd() {
        return new AdSizeParcel();
    }
}
