package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads mediation initializer: there are no adapters to start. */
public final class MediationInitializer {
    public static MediationInitializer instance;

    public void initialize(Context context, String appId) {
    }
}
