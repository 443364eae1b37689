package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Stand-in for the Mobile Ads wrapper of a FullScreenContentCallback. */
public final class FullScreenContentCallbackWrapper {
    public FullScreenContentCallback callback;

    public FullScreenContentCallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
