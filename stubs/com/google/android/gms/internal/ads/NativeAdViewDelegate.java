package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the Mobile Ads NativeAdView delegate: takes media content and image scale type. */
public interface NativeAdViewDelegate {
    void setMediaContent(IObjectWrapper mediaContent) throws RemoteException;

    void setImageScaleType(IObjectWrapper scaleType) throws RemoteException;
}
