package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads flags: whether initialization is available, and the flag reader. */
public final class Flags {
    public static final Flag<Boolean> INITIALIZATION_AVAILABLE = new Flag<>(true);

    // Loads the flags for the app: the stand-in has no served flags, so each keeps its value.
    public static void load(Context context) {
    }

    public <T> T get(Flag<T> flag) {
        return flag.value;
    }
}
