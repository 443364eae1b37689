/*
 * Drives a save from the editor through to the finished video under Robolectric, checks the file
 * with the host's ffprobe, then checks the screens that use the file. saveFromEditor is the setup
 * both tests share: it fakes media durations and starts the picture render service by hand. It
 * then waits on the static flags that service and the app set, and clicks Save to reach the
 * progress screen. The first test follows the progress screen's next intent through the player,
 * rating, sharing, home and the creations list. The second deletes the theme track first and
 * checks that nothing is written or opened, then resets static state in EROEditVideoActivity and
 * ImageCreatorService.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.ImageData;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.welvatix.picinpic.photoslideshow.videomaker.Screens;
import com.welvatix.picinpic.photoslideshow.videomaker.Service.ImageCreatorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    private final MyApplication app = MyApplication.instance;

    /**
     * Runs ffprobe on the host, which must be on its PATH, asking only for the given entries as
     * CSV without section names. It joins the trimmed standard-output lines with single spaces, so
     * a file with two streams comes back as "video audio". The exit code is not looked at.
     */
    private static String probe(File video, String entries) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries,
                "-of", "csv=p=0", video.getAbsolutePath()).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                out.append(line.trim()).append(' ');
            }
        }
        // Output is read to its end before waiting, so the wait only begins once standard output
        // has closed.
        process.waitFor();
        return out.toString().trim();
    }

    // Three pictures in the editor, rendered with the theme track playing, then Save.
    private Activity saveFromEditor(boolean trackReadable) throws Exception {
        // Every MediaPlayer source reports a length of 6000 ms and prepares with no delay, so the
        // theme track gets a duration without a real decoder.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        EROEditVideoActivity editor = Screens.openEditor(Color.RED, Color.GREEN, Color.BLUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Robolectric records a started service without running it, so the service the editor
        // asked for is built from that recorded intent and given one start command by hand.
        Robolectric.buildService(ImageCreatorService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Fails the test unless the service's static isReady flag turns true within the limit
        // passed to waitFor.
        assertTrue(Screens.waitFor(60, () -> ImageCreatorService.isReady));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(Screens.waitFor(20, () -> app.audioInfo != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The track's length, as the device's media framework reports it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app.audioInfo.title), 9, "6000");
        // With the track file gone the export has no audio to read, which is the failure the
        // second test expects to end the chain.
        if (!trackReadable) {
            new File(app.audioInfo.title).delete();
        }
        // The Save click; the screen it starts must be the progress screen, which the caller then
        // watches.
        editor.findViewById(R.id.ivoption).performClick();
        Activity progress = Screens.next(editor).get();
        assertTrue(progress instanceof EROProgressActivity);
        return progress;
    }

    @Test
    public void savesAnMp4ThenPlaysRatesAndSharesIt() throws Exception {
        // On a device DCIM lies under external storage; Robolectric keeps them apart unless told.
        ShadowEnvironment.setExternalStorageDirectory(MyApplication.outputDirectory.getParentFile().getParentFile().toPath());
        Activity progress = saveFromEditor(true);
        // peek leaves the intent queued so the next line can take it.
        assertTrue(Screens.waitFor(120, () -> shadowOf(progress).peekNextStartedActivity() != null));

        Intent playIntent = shadowOf(progress).getNextStartedActivity();
        File video = new File(playIntent.getStringExtra("path"));
        // The file lies directly in the app's output folder and holds exactly one video stream
        // followed by one audio stream.
        assertEquals(MyApplication.outputDirectory, video.getParentFile());
        assertTrue(video.getName().matches("PIP_Video_.*\\.mp4"));
        assertEquals("video audio", probe(video, "stream=codec_type"));
        // The gallery is told of the new video.
        Intent scan = shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> "android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(sent.getAction())).findFirst().get();
        assertEquals(Uri.fromFile(video), scan.getData());
        // Each of the three pictures lasts 2.5 s, so 7.5 s is expected and anything from 6.9 to
        // 8.1 s passes.
        assertEquals(3 * 2.5, Double.parseDouble(probe(video, "format=duration")), 0.6);

        PlayActivity play = (PlayActivity) Screens.start(playIntent).get();
        // Opening the player shows the rate dialog at once. Rating closes it, opens the store page
        // for this package and stores false under checkRateas. The read defaults to true, so the
        // assert proves the value was written.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.bt_rate).performClick();
        assertFalse(rate.isShowing());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()),
                shadowOf(play).getNextStartedActivity().getData());
        assertFalse(app.getSharedPreferences("Rate_As", 0).getBoolean("checkRateas", true));

        // The share names one app by package and hands over the video through the app's
        // FileProvider as a content URI ending in the file name, not as a file path.
        play.findViewById(R.id.lv_whatsapp).performClick();
        Intent share = shadowOf(play).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.ero.magicvideo.welvatix.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(video.getName()));
        // On a device without Facebook the share ends in a toast.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an intent that no installed activity resolves throws,
        // which is what leads to the toast.
        play.findViewById(R.id.lv_facebook).performClick();
        assertEquals("This App is not installed ", ShadowToast.getTextOfLatestToast());
        // Switched off again so later starts are recorded instead of being resolved.
        shadowOf(app).checkActivities(false);

        // Back from the player returns to the home screen, and a fresh creations list shows the
        // new video first.
        play.findViewById(R.id.ivback).performClick();
        assertEquals(EROHomeActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        EROCreationActivity creations = (EROCreationActivity) Screens.start(new Intent(app, EROCreationActivity.class)).get();
        assertEquals(video.getAbsolutePath(), creations.videoList.get(0).path);
    }

    @Test
    public void aFailingCommandEndsTheChainWithoutOpeningAnything() throws Exception {
        Activity progress = saveFromEditor(false);
        // No screen follows within the limit, and no mp4 is left in the output folder.
        assertFalse(Screens.waitFor(15, () -> shadowOf(progress).peekNextStartedActivity() != null));
        assertEquals(0, MyApplication.outputDirectory.listFiles((dir, name) -> name.endsWith(".mp4")).length);
        // Android re-creates the screen after the process was lost, with no snapshot of the editor
        // and no pictures rendered yet.
        EROEditVideoActivity.snapshot = null;
        ImageCreatorService.isReady = false;
        // After that state is cleared, the progress screen is re-created from its own intent and
        // must stay open rather than finish.
        Activity again = Screens.start(progress.getIntent()).get();
        assertFalse(again.isFinishing());
        // No later test's render is handed to this screen.
        ImageCreatorService.progressScreen = null;
    }
}
