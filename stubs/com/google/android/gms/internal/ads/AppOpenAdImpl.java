package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** Stand-in for the Mobile Ads loaded app-open ad: its manager and callback. None ever loads. */
public abstract class AppOpenAdImpl extends AppOpenAd {
    public FullScreenAdManager manager;
    public FullScreenContentCallbackWrapper contentCallback;
}
