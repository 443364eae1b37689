package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mobile Ads request builder: its test device ids. */
public final class AdRequestBuilder {
    public final List<String> testDeviceIds = new ArrayList<>();
}
