package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for the Mobile Ads native loader builder: keeps listeners and options, builds. */
public final class NativeAdLoaderBuilder extends AdLoaderBuilder {
    public NativeAdLoadedListenerWrapper nativeAdListener;
    public NativeAdOptionsParcel options;

    public void setNativeAdListener(NativeAdLoadedListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
        this.options = options;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public NativeAdLoader build() throws RemoteException {
        return new NativeAdLoader(this);
    }
}
