package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads app-open orientation parcel. */
public final class OrientationParcel {
    public final int orientation;

    public OrientationParcel(int orientation) {
        this.orientation = orientation;
    }
}
