package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mobile Ads request built from an AdRequestBuilder: its test device ids. */
public final class AdRequestData {
    public final List<String> testDeviceIds;

    public AdRequestData(AdRequestBuilder builder) {
        testDeviceIds = new ArrayList<>(builder.testDeviceIds);
    }
}
