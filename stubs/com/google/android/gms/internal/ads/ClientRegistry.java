package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads client registry: the one instance and its client factory. */
public final class ClientRegistry {
    public static final ClientRegistry INSTANCE = new ClientRegistry();
    public final ClientApiFactory clientApiFactory = new ClientApiFactory();
}
