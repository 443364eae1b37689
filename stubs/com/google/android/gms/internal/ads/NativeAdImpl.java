package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import ads.nativead.NativeAdInfo;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the Mobile Ads loaded native ad: its remote side and icon. None is ever loaded. */
public abstract class NativeAdImpl extends NativeAdInfo {
    public Remote remote;
    public Image icon;

    public interface Remote {
        String getHeadline() throws RemoteException;

        IObjectWrapper getMediaContent() throws RemoteException;

        String getBody() throws RemoteException;

        String getCallToAction() throws RemoteException;

        String getAdvertiser() throws RemoteException;
    }

    public static final class Image {
        public Drawable drawable;
    }
}
