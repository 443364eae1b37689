package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads request-parcel factory: loaders here take the request as it is. */
public final class AdRequestParcelFactory {
    public static final AdRequestParcelFactory INSTANCE = new AdRequestParcelFactory();

    public AdRequestData create(Context context, AdRequestData request) {
        return request;
    }
}
