package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads registry: the one instance and its flag reader. */
public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();
    public final Flags flags = new Flags();
}
