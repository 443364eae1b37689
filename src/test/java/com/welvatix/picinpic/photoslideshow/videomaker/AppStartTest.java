package com.welvatix.picinpic.photoslideshow.videomaker;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.startup.InitializationProvider;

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
        Activity home = Screens.launch().get();

        assertTrue(Screens.app() instanceof MyApplication);
        assertTrue(home instanceof EROHomeActivity);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_mainlayout).getVisibility());
        assertNotNull(home.findViewById(R.id.btnCreate));
        assertNotNull(home.findViewById(R.id.btnMyCreation));
        assertTrue(MyApplication.internalDirectory.isDirectory());
        assertTrue(MyApplication.outputDirectory.isDirectory());
    }

    @Test
    public void appOpenAdIsRequestedOnStartAndNothingShows() throws Exception {
        // Android creates the manifest's providers at start; this one starts the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ero.magicvideo.welvatix.androidx-startup");
        Screens.launch();

        boolean asked = false;
        boolean failed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenManager")) {
            asked |= item.msg.equals("Can not show ad.");
            failed |= item.type == Log.ERROR && item.msg.startsWith("onAdFailedToLoad");
        }
        assertTrue(asked);
        assertTrue(failed);
    }
}
