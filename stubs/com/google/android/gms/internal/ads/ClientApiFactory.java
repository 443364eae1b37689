package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads client factory: loaders here are local, so it makes nothing. */
public final class ClientApiFactory {
}
