package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' RequestConfiguration: its two tags, -1 while unspecified. */
public final class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}
