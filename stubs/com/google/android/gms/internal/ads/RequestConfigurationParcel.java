package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.RequestConfiguration;

/** Stand-in for the Mobile Ads request configuration parcel. */
public final class RequestConfigurationParcel {
    public final RequestConfiguration configuration;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
