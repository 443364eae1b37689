/*
 * Robolectric tests of AdsManager: how banner and native requests that get no ad leave the screen,
 * and how ad unit ids are read from the stored server response. Each test sets the shared static
 * field it checks before acting, so values left by other tests do not decide the result.
 */
package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsManagerTest {
    @Test
    public void noFillLeavesContainersAndAsksForNextLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the singleton makes getInstance build a new manager for this activity instead
        // of reusing one from an earlier test.
        AdsManager.instance = null;
        AdsManager ads = AdsManager.getInstance(activity);
        View firstBanner = ads.bannerView;
        LinearLayout banner = new LinearLayout(activity);
        LinearLayout nativeBox = new LinearLayout(activity);
        nativeBox.setVisibility(View.GONE);
        TextView loading = new TextView(activity);
        ads.showBanner(activity, banner, loading);
        ads.populateNativeAd(activity, nativeBox, loading);
        // With no ad, neither container gains a child, the native box stays hidden and the loading
        // label stays shown; a different bannerView shows a new banner was made, and two entries
        // are logged under NATIVE ADS.
        assertEquals(0, banner.getChildCount() + nativeBox.getChildCount());
        assertEquals(View.GONE, nativeBox.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertNotSame(firstBanner, ads.bannerView);
        assertEquals(2, ShadowLog.getLogsForTag("NATIVE ADS").size());
    }

    private static void parse(String response) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so parseAdIds reads this response and not an older one.
        context.getSharedPreferences("PIPVIDEO", 0).edit().putString("responseString", response).commit();
        AdsManager.parseAdIds(context);
    }

    @Test
    public void parseAdIdsReadsFirstResultAndMissingKeyGivesNA() {
        // Seeded so the test shows that a key missing from the first result replaces the old value
        // with NA; admob_video in the second result is not used.
        AdsManager.videoAdUnitId = "old";
        parse("{\"status\":200,\"result\":[{\"admob_banner\":\"b\",\"admob_interstitial\":\"i\","
                + "\"admob_native\":\"n\"},{\"admob_video\":\"v\"}]}");
        assertEquals("b i n NA", AdsManager.bannerAdUnitId + " " + AdsManager.interstitialAdUnitId
                + " " + AdsManager.nativeAdUnitId + " " + AdsManager.videoAdUnitId);
    }

    @Test
    public void malformedResponseLeavesIds() {
        AdsManager.bannerAdUnitId = "kept";
        // A cut-off JSON array fails to parse, and the earlier id stays as it was.
        parse("{\"status\":200,\"result\":[");
        assertEquals("kept", AdsManager.bannerAdUnitId);
    }
}
