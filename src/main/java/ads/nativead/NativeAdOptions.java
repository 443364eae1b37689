/*
 * Immutable native ad options copied field by field from a mutable Builder.
 */
package ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * Set of options for native ads, created from a {@link NativeAdOptions.Builder}.
 */
public final class NativeAdOptions {
    public final boolean returnUrlsForImageAssets;
    public final int mediaAspectRatio;
    public final boolean requestCustomMuteThisAd;
    public final int adChoicesPlacement;
    public final VideoOptions videoOptions;
    public final boolean requestMultipleImages;

    /**
     * Values are copied once here, so later changes to the builder's fields do not affect this
     * object.
     */
    public NativeAdOptions(Builder builder) {
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        mediaAspectRatio = builder.mediaAspectRatio;
        requestCustomMuteThisAd = builder.requestCustomMuteThisAd;
        adChoicesPlacement = builder.adChoicesPlacement;
        videoOptions = builder.videoOptions;
        requestMultipleImages = builder.requestMultipleImages;
    }

    public static final class Builder {

        public boolean returnUrlsForImageAssets = false;
        public int mediaAspectRatio = 0;
        public VideoOptions videoOptions;
        public boolean requestCustomMuteThisAd = false;
        /**
         * Defaults: adChoicesPlacement 1, booleans false, mediaAspectRatio 0, and videoOptions
         * null unless assigned.
         */
        public int adChoicesPlacement = 1;
        public boolean requestMultipleImages = false;


    }
}
