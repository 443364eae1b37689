package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads native loader builder with no listeners (an AdLoader's fallback). */
public class AdLoaderBuilder {
    public AdListenerWrapper adListener;
}
