package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoOptions, built from its Builder. */
public final class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
    }

    public static final class Builder {
        public boolean startMuted;
    }
}
