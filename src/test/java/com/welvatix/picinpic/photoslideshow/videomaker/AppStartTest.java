/*
 * Starts the app from its manifest launcher intent and checks what comes up: the home screen, its
 * buttons, and the folders the application creates. A second test stores an ad-settings response,
 * runs MyApplication.onCreate again, creates the startup provider and launches once more. It then
 * reads the log to see that an app-open ad was requested with the stored id and that nothing was
 * shown.
 */
package com.welvatix.picinpic.photoslideshow.videomaker;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.startup.InitializationProvider;

import ads.manager.AdsManager;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void homeScreenComesUpFromTheManifest() throws Exception {
        // Built from the package's launch intent, so the home class is whatever the manifest
        // names.
        Activity home = Screens.launch().get();

        assertTrue(Screens.app() instanceof MyApplication);
        assertTrue(home instanceof EROHomeActivity);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_mainlayout).getVisibility());
        assertNotNull(home.findViewById(R.id.btnCreate));
        assertNotNull(home.findViewById(R.id.btnMyCreation));
        // The application is expected to create both folders during start.
        assertTrue(MyApplication.internalDirectory.isDirectory());
        assertTrue(MyApplication.outputDirectory.isDirectory());
    }

    @Test
    public void appOpenAdIsRequestedOnStartWithTheStoredIdsAndNothingShows() throws Exception {
        // A response stored by an earlier run, then the app starts as Android runs it.
        Screens.app().getSharedPreferences("PIPVIDEO", 0).edit().putString("responseString",
                "{\"status\":200,\"result\":[{\"admob_banner\":\"b-1\",\"admob_interstitial\":\"i-1\","
                        + "\"admob_native\":\"n-1\",\"admob_video\":\"v-1\"}]}").commit();
        ((MyApplication) Screens.app()).onCreate();
        // onCreate ran once when the test application was made, before the response was stored;
        // running it again must copy the four ids into AdsManager's static fields.
        assertEquals("b-1 i-1 n-1 v-1", AdsManager.bannerAdUnitId + " " + AdsManager.interstitialAdUnitId
                + " " + AdsManager.nativeAdUnitId + " " + AdsManager.videoAdUnitId);

        // Android creates the manifest's providers at start; this one starts the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ero.magicvideo.welvatix.androidx-startup");
        // This launch is what should produce the app-open logs checked below.
        Screens.launch();

        // Both must be seen: the show attempt logged Can not show ad., and the load logged
        // onAdFailedToLoad at error level.
        boolean asked = false;
        boolean failed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenManager")) {
            asked |= item.msg.equals("Can not show ad.");
            failed |= item.type == Log.ERROR && item.msg.startsWith("onAdFailedToLoad");
        }
        assertTrue(asked);
        assertTrue(failed);
        // The app-open request is expected to use the admob_video id, v-1.
        assertTrue(ShadowLog.getLogsForTag("APPOPN").stream().anyMatch(item -> item.msg.equals("APP OPEN AD ID v-1")));
    }
}
