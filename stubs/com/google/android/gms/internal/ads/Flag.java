package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads flag and its value. */
public final class Flag<T> {
    public final T value;

    public Flag(T value) {
        this.value = value;
    }
}
