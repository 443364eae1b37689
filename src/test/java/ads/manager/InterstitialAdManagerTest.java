/*
 * Checks InterstitialAdManager when no ad can load: isAdLoaded reports false, showAd never runs
 * the callback it is given, and the log counts show how many loads were tried.
 */
package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialAdManagerTest {
    @Test
    public void withoutAdEachUseStartsLoadAndNeverCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the singleton so the count of loads starts with this test's own constructor call.
        InterstitialAdManager.instance = null;
        InterstitialAdManager ads = InterstitialAdManager.getInstance(activity);
        assertFalse(ads.isAdLoaded());
        boolean[] called = {false};
        ads.showAd(() -> called[0] = true, activity);
        assertFalse(called[0]);
        // The constructor, isAdLoaded and showAd each started a load, and each load failed.
        assertEquals(3, ShadowLog.getLogsForTag("LocalInterstitialAds").size());
        // The second tag also has three entries, one per failed load.
        assertEquals(3, ShadowLog.getLogsForTag("AMINTER").size());
    }
}
