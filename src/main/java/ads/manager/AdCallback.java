/*
 * Single completion hook that interstitial display calls when the ad closes or fails to show.
 */
package ads.manager;

public interface AdCallback {
    void onComplete();
}
