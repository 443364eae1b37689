/*
 * Robolectric tests for the music picker that the editor opens, run against real audio files.
 * ffmpeg makes a three-second tone, ShadowMediaPlayer learns each file's true length through
 * ffprobe, and MediaRows stands in as MediaStore. The tests browse the File Manager page, list and
 * play MediaStore tracks, download online tracks from a local HttpServer, and cut a track in
 * CropAudioActivity before it returns to the editor's preview. Results are passed between screens
 * by hand through returnResult, and waitFor alternates real sleeps with fake looper time so
 * background threads can post their work. The host needs ffmpeg and ffprobe installed.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Music;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ero.magicvideo.welvatix.R;
import com.sun.net.httpserver.HttpServer;
import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.ImageData;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.welvatix.picinpic.photoslideshow.videomaker.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import player.InterstitialAdManager;
import utils.MusicListLoader;
import utils.StoragePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {
    // The file manager opens /storage/emulated/0, the path the fragment reads.
    static final File FOLDER = new File("/storage/emulated/0/MusicPickerTest");
    /**
     * The space in the name lets the cut test check that the cut's output path has none.
     */
    final File tone = new File(FOLDER, "sea tone.mp3");
    EROEditVideoActivity editor;
    AudioActivity picker;
    /**
     * Kept so the File Manager test can recreate the picker.
     */
    ActivityController<? extends Activity> pickerScreen;

    @Before
    public void openEditor() throws Exception {
        Screens.grantStorage();
        // The players read each file's real length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(probeMs(ReflectionHelpers.getField(source, "dataSource")), 0));
        FOLDER.mkdirs();
        // Android always has MediaStore; this one holds the rows a test puts in MediaRows.paths.
        MediaRows.paths = new String[0];
        // paths was just reset, because the static would otherwise keep an earlier test's rows and
        // query needs a non-null array; media is MediaStore's authority, so the app's MediaStore
        // queries reach MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        // A 3-second 440 Hz sine; -y overwrites the file left by an earlier test.
        run("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", tone.getPath());
        editor = Screens.openEditor(Color.RED, Color.BLUE);
        // The preview starts with the theme's track before the user opens the music tab.
        idle(6000);
        // Passes once the editor has created the theme's player.
        waitFor(() -> editor.mediaPlayer != null);
    }

    @After
    public void removeFolder() {
        // Files are deleted first, then each folder up the path; File.delete leaves any non-empty
        // folder, such as /storage, in place.
        for (File f : FOLDER.listFiles()) f.delete();
        for (File dir = FOLDER; dir != null; dir = dir.getParentFile()) dir.delete();
    }

    void openPicker() throws Exception {
        editor.findViewById(R.id.musicLL).performClick();
        pickerScreen = Screens.next(editor);
        picker = (AudioActivity) pickerScreen.get();
        // 100 ms of looper time lets the pager's fragments attach.
        idle(100);
    }

    @Test
    public void fileManagerBrowsesFoldersAndBackLeavesAtTheRoot() throws Exception {
        new File(FOLDER, "notes.txt").createNewFile();
        openPicker();
        // A rotation re-creates the screen on its File Manager page.
        picker.tabLayout.getTabAt(2).view.performClick();
        // recreate builds a new picker, so the field has to be replaced.
        picker = (AudioActivity) pickerScreen.recreate().get();
        idle(100);
        RecyclerView list = pickInFileManager();
        // The folder holds the tone and notes.txt, so a count of one means the text file is left
        // out.
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView crumbs = picker.findViewById(R.id.ll_listview_top);
        assertNotNull(row(crumbs, "MusicPickerTest"));
        // Tapping the root crumb goes back up, which is why the folder has to be opened again.
        row(crumbs, "root").findViewById(R.id.tv_top).performClick();
        idle(100);
        row(list, "MusicPickerTest").findViewById(R.id.rl_main_folder).performClick();
        idle(100);
        assertNotNull(row(list, tone.getName()));

        // The first back goes up one folder; only the second one, at the root, finishes the
        // picker.
        picker.onBackPressed();
        idle(100);
        assertNotNull(row(list, "MusicPickerTest"));
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        // The default is true, so this passes only if a false result extra was set.
        assertFalse(shadowOf(picker).getResultIntent().getBooleanExtra("result", true));
    }

    @Test
    public void musicTabListsMediaStoreMusicAndAddWantsAChoice() throws Exception {
        File other = new File(FOLDER, "wave.mp3");
        Files.copy(tone.toPath(), other.toPath());
        MediaRows.paths = new String[]{tone.getPath(), other.getPath()};
        ShadowMediaMetadataRetriever.addMetadata(tone.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + probeMs(tone.getPath()));
        openPicker();
        // No musicResponse is stored in this test, and the online page shows its no-internet view.
        assertEquals(View.VISIBLE, picker.onlineMusicFragment.noInternetView.getVisibility());
        // Add with no track chosen only shows this toast.
        picker.addMusicCard.performClick();
        assertEquals("Please Select Audio File", ShadowToast.getTextOfLatestToast());

        // Paging and tabs must stay in step in both directions.
        picker.viewPager.setCurrentItem(2);
        assertEquals(2, picker.tabLayout.getSelectedTabPosition());
        picker.tabLayout.getTabAt(1).view.performClick();
        assertEquals(1, picker.viewPager.getCurrentItem());
        RecyclerView list = picker.audioListFragment.listView;
        // The list comes from a loader, so its adapter arrives later.
        waitFor(() -> list.getAdapter() != null);
        idle(100);
        View row = row(list, tone.getName());
        // Only tone has metadata, its probed length of about 3000 ms, which is shown as ( 00:03 ).
        assertTrue(hasText(row, "( 00:03 )"));
        row.findViewById(R.id.rl_main).performClick();
        assertPlaying(tone);
        idle(100);
        row(list, other.getName()).findViewById(R.id.rl_main).performClick();
        assertPlaying(other);
        idle(100);
        // Only the row picked last shows as chosen.
        assertEquals(View.GONE, row(list, tone.getName()).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, row(list, other.getName()).findViewById(R.id.iv_play).getVisibility());

        // MediaStore reports a change and the list is read again, each track once.
        RecyclerView.Adapter<?> before = list.getAdapter();
        // A content change on the fragment's loader 15 should make it deliver a fresh adapter.
        picker.audioListFragment.getLoaderManager().getLoader(15).onContentChanged();
        waitFor(() -> list.getAdapter() != before);
        // Still two, so the reload replaces the rows instead of adding to them.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Every query gets one _data column with a row per path, whatever the uri or selection; the
     * other operations do nothing.
     */
    public static class MediaRows extends ContentProvider {
        static String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void onlineTrackDownloadsThenPlaysAndCancelDeletesThePartialFile() throws Exception {
        // The handler writes 4096 bytes first, so the tone file must be longer than that.
        byte[] bytes = Files.readAllBytes(tone.toPath());
        CountDownLatch release = new CountDownLatch(1);
        // No executor is set, so the JDK server handles exchanges on its one dispatcher thread;
        // while /slow.mp3 waits on release, no other request is served.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the full length announced and a first chunk of 4096 bytes flushed; only
        // /slow.mp3 then waits for the latch.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes, 0, 4096);
            exchange.getResponseBody().flush();
            if (exchange.getRequestURI().getPath().equals("/slow.mp3")) {
                try { release.await(); } catch (InterruptedException ignored) { }
            }
            exchange.getResponseBody().write(bytes, 4096, bytes.length - 4096);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // Stored before the picker opens, so the online page has both tracks when it starts.
        Screens.app().getSharedPreferences("PIPVIDEO", 0).edit().putString("musicResponse", "{\"data\":["
                + "{\"id\":1,\"title\":\"Sea Tone\",\"assets\":\"" + url + "/tone.mp3\",\"assets_size\":" + bytes.length + ",\"duration\":\"00:03\"},"
                + "{\"id\":2,\"title\":\"Slow Tone\",\"assets\":\"" + url + "/slow.mp3\",\"assets_size\":" + bytes.length + ",\"duration\":\"00:03\"}]}").commit();
        openPicker();
        RecyclerView list = picker.onlineMusicFragment.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());

        // Saved files take the title without spaces plus .mp3, so Slow Tone becomes SlowTone.mp3.
        File slow = new File(StoragePaths.getAudioDirectory(picker), "SlowTone.mp3");
        download(list, "Slow Tone.mp3");
        // The first chunk has reached the file while the server is still held.
        waitFor(() -> slow.length() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        // Released only after cancel and before the next download, which could not be served while
        // this exchange holds the single thread.
        release.countDown();
        waitFor(() -> !slow.exists());

        File downloaded = new File(StoragePaths.getAudioDirectory(picker), "SeaTone.mp3");
        download(list, "Sea Tone.mp3");
        // audioPath is set only once the download has finished and playback has started.
        waitFor(() -> picker.audioPath != null);
        server.stop(0);
        assertEquals(downloaded.getPath(), picker.audioPath);
        assertEquals(bytes.length, downloaded.length());
        assertPlaying(downloaded);
        // A track already downloaded plays at once.
        picker.pauseButton.performClick();
        // The pause means the check below sees playback restarted by this tap, and an unchanged
        // dialog count shows that no download was offered.
        int dialogs = ShadowDialog.getShownDialogs().size();
        row(list, "Sea Tone.mp3").findViewById(R.id.rl_main).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertPlaying(downloaded);
        // With the server gone the download fails at once and its dialog closes.
        download(list, "Slow Tone.mp3");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The failed attempt leaves no partial file behind.
        assertFalse(slow.exists());
    }

    void download(RecyclerView list, String title) {
        row(list, title).findViewById(R.id.rl_main).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
    }

    @Test
    public void cutOfTheSelectionPlaysInTheEditor() throws Exception {
        // Kept so the end of the test can check that the editor released it.
        MediaPlayer theme = editor.mediaPlayer;
        openPicker();
        pickInFileManager();
        picker.addMusicCard.performClick();
        CropAudioActivity cutter = (CropAudioActivity) Screens.next(picker).get();
        // Back without cutting returns to the picker, which stays open.
        cutter.findViewById(R.id.btnBack).performClick();
        returnResult(cutter, picker);
        assertFalse(picker.isFinishing());

        picker.addMusicCard.performClick();
        CropAudioActivity cutter2 = (CropAudioActivity) Screens.next(picker).get();
        // The markers are dragged only once maxPos is known.
        waitFor(() -> cutter2.maxPos > 0);
        // Start moves 40 to the right and end moves 80 to the left, so the cut loses 120
        // positions.
        drag(cutter2.startMarker, 40);
        drag(cutter2.endMarker, -80);
        cutter2.findViewById(R.id.btn_done).performClick();
        waitFor(cutter2::isFinishing);
        String cut = MyApplication.instance.audioInfo.title;
        long length = MyApplication.instance.audioInfo.length;
        // The cut is a new file in audioDir whose path has no spaces, even though the source's
        // path has one.
        assertTrue(cut.startsWith(MusicListLoader.audioDir.getPath()) && !cut.contains(" "));
        // Expected length is in proportion to the positions kept: with maxPos 600 it is 3000 * 480
        // / 600 = 2400 ms, within 20 ms.
        assertEquals(3000.0 * (cutter2.maxPos - 120) / cutter2.maxPos, length, 20);
        // One AAC frame is 1024 samples at 44.1 kHz.
        assertEquals(length, probeMs(cut), 24);

        // The cutter's OK result closes the picker too, which then hands its own result to the
        // editor.
        returnResult(cutter2, picker);
        assertTrue(picker.isFinishing());
        returnResult(picker, editor);
        // Pressing play starts the preview, and 6 s of looper time covers any delayed restart of
        // the theme track.
        editor.findViewById(R.id.ivplay).performClick();
        // The theme's track does not come back while the preview runs on.
        idle(6000);
        // The editor's player must be built from the cut's uri.
        assertEquals(DataSource.toDataSource(Screens.app(), Uri.parse(cut)), shadowOf(editor.mediaPlayer).getDataSource());
        assertTrue(editor.mediaPlayer.isLooping() && editor.mediaPlayer.isPlaying());
        // The theme's player is let go when the cut replaces it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(theme).getState());
    }

    /**
     * from's intent is the request that to started, so to receives the result for that request.
     */
    static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle(100);
    }

    /**
     * Down at x 100, then move and up at 100 + dx, in the marker's own coordinates; y stays at 10.
     */
    static void drag(View marker, float dx) {
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + dx, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100 + dx, 10, 0));
    }

    // Opens the folder on the File Manager page and picks the tone in it.
    RecyclerView pickInFileManager() {
        picker.tabLayout.getTabAt(2).view.performClick();
        idle(100);
        // Folders and files share this list, and both are tapped on rl_main_folder.
        RecyclerView list = picker.findViewById(R.id.mlist);
        row(list, "MusicPickerTest").findViewById(R.id.rl_main_folder).performClick();
        idle(100);
        row(list, tone.getName()).findViewById(R.id.rl_main_folder).performClick();
        assertPlaying(tone);
        return list;
    }

    static void assertPlaying(File file) {
        // Playback in the picker is expected on this one shared player.
        MediaPlayer player = InterstitialAdManager.getInstance().mediaPlayer;
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }

    /**
     * Only the rows laid out now are searched; returns null when no row has a TextView with
     * exactly this text.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    static boolean hasText(View view, String text) {
        // The whole text must match, so Sea Tone does not match Sea Tone.mp3.
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * At most 400 rounds of 50 ms real sleep plus 50 ms of looper time, about 20 s, after which
     * the condition is asserted.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static int probeMs(String path) {
        try {
            // ffprobe prints the length in seconds, such as 3.000000, which becomes 3000 ms; any
            // failure is rethrown with the path in its message.
            return (int) (1000 * Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).trim()));
        } catch (Exception e) {
            throw new IllegalArgumentException(path, e);
        }
    }

    static String run(String... command) throws Exception {
        // Only standard output is read, and the command must exit with 0.
        Process process = new ProcessBuilder(command).redirectErrorStream(false).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        return out;
    }
}
