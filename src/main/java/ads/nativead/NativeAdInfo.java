/*
 * Abstract base for a loaded native ad; getStarRating returns null when the ad has no rating.
 */
package ads.nativead;

import androidx.annotation.RecentlyNullable;

public abstract class NativeAdInfo {
    public static abstract class Callbacks {}

    public static abstract class Options {}

    public interface OnLoadedListener {}

    @RecentlyNullable
    public abstract Double getStarRating();
}
