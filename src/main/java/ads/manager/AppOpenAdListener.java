/*
 * Full-screen callback for an app open ad that keeps the static showingAd flag of AppOpenManager
 * in step with the ad on screen. On dismissal it drops the used ad, clears the flag and loads the
 * next one. A failure to show changes nothing, so the flag and the ad are left as they were.
 */
package ads.manager;

import com.welvatix.picinpic.photoslideshow.videomaker.AdApi.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdListener extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdListener(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.showingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.showingAd = true;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
