package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads MediaView image scale type listener. */
public interface ImageScaleTypeListener {
}
