package ads.manager;

import com.welvatix.picinpic.photoslideshow.videomaker.AdApi.AppOpenManager;

import o3.l_2;

public class AppOpenAdListener extends l_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenAdListener(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void a() {
        // The dismissed ad is dropped and a new one loaded, so one ad is shown at most once.
        appOpenManager.appOpenAd = null;
        AppOpenManager.showingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public void c() {
        // Set while the ad is on screen so another show is not started over it.
        AppOpenManager.showingAd = true;
    }

    @Override
    public void b(o3.a adError) {
    }
}
