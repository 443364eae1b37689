package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.NativeAdLoader;

/** Stand-in for Google Mobile Ads' AdLoader: its request factory, context and loader. */
public final class AdLoader {
    public final AdRequestParcelFactory requestFactory;
    public final Context context;
    public final NativeAdLoader loader;

    public AdLoader(Context context, NativeAdLoader loader, AdRequestParcelFactory requestFactory) {
        this.requestFactory = requestFactory;
        this.context = context;
        this.loader = loader;
    }
}
