/*
 * End-to-end Robolectric tests of the editor screen: rendering preview frames through the image
 * service, playing, pausing and seeking them, changing theme, frame and duration, and leaving with
 * the back button. Main looper time moves only when a test calls after, so each wait lets the
 * editor's delayed steps run. Renders run by hand: render takes the service start the editor
 * queued and runs it until the service reports ready.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.ImageData;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.welvatix.picinpic.photoslideshow.videomaker.Screens;
import com.welvatix.picinpic.photoslideshow.videomaker.Service.ImageCreatorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import helpers.AppUtils;
import theme.ThemeType;
import utils.MusicListLoader;
import utils.ScreenSize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorPreviewTest {
    private EROEditVideoActivity editor;
    private MyApplication app;

    @Before
    public void openEditor() throws Exception {
        // Every media file reports 6000 ms, so the editor's track has a known length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        app = MyApplication.instance;
        // Opens the editor on pictures of these colours; the first-frame pixel check relies on red
        // coming first.
        editor = Screens.openEditor(Color.RED, Color.GREEN, Color.BLUE);
    }

    private void after(long millis) {
        // idleFor moves the looper clock forward and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Runs the render the editor asked for, as Android runs a started service, until it is done.
    private Intent render() throws Exception {
        // Takes the oldest queued start, so two renders in one test each get their own intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ImageCreatorService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service by itself; creating it and delivering the
        // intent as start id 1 does.
        Robolectric.buildService(ImageCreatorService.class, started).create().startCommand(0, 1);
        assertTrue(Screens.waitFor(60, () -> ImageCreatorService.isReady));
        return started;
    }

    /**
     * Sends a down and an up 50 ms apart at the row's centre, which the list's item touch listener
     * reads as a single tap; the scroll and short wait make sure the row is laid out first.
     */
    private void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        after(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void rendersTheFramesAndPlaysAndSeeksThem() throws Exception {
        // Gives the editor time to queue its first render.
        after(1600);
        render();
        // 25 transition frames, then the incoming picture held up to the seek bar's maximum of 67.
        assertEquals(2 * 34, app.renderFiles.size());
        // Frames go under the theme's folder, one numbered folder per transition and one numbered
        // jpg per frame.
        File first = new File(MusicListLoader.getThemeDir("ALL_SPD"), "000/000.jpg");
        assertEquals(first.getAbsolutePath(), app.renderFiles.get(0));
        Bitmap frame = BitmapFactory.decodeFile(first.getAbsolutePath());
        // Frames are square, ScreenSize.width on each side.
        assertEquals(ScreenSize.width, frame.getWidth());
        assertEquals(ScreenSize.width, frame.getHeight());
        // Inside the frame window the first picture shows; outside it stays black.
        int pixel = frame.getPixel(AppUtils.frameLeftMargin + AppUtils.frameWidth / 2, AppUtils.frameTopMargin + AppUtils.frameHeight / 2);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
        assertTrue(Color.red(frame.getPixel(1, 1)) < 20 && Color.green(frame.getPixel(1, 1)) < 20);

        after(4000);
        // Polls until playback has started, then lets the loader overlay hide.
        assertTrue(Screens.waitFor(20, () -> !editor.playbackController.paused));
        after(500);
        assertEquals(View.GONE, editor.findViewById(R.id.flLoader).getVisibility());
        // The end time reads 00:07 for these 68 frames.
        assertEquals("00:07", ((TextView) editor.findViewById(R.id.tvEndTime)).getText().toString());
        editor.findViewById(R.id.ivplay).performClick();
        assertTrue(editor.playbackController.paused);
        after(200);
        // While paused, the shown position must not move over the next two seconds.
        int shown = editor.playPosition;
        after(2000);
        assertEquals(shown, editor.playPosition);
        editor.findViewById(R.id.ivplay).performClick();
        after(3000);
        assertTrue(editor.playPosition > shown);
        // Still within the first ten seconds of the preview.
        assertTrue(((TextView) editor.findViewById(R.id.tvTime)).getText().toString().matches("00:0\\d"));

        // At the end of the frames the preview is back at the start, paused, and plays again.
        SeekBar seekBar = editor.findViewById(R.id.sbPlayTime);
        // Six more seconds carry playback past the last frame.
        after(6000);
        assertTrue(editor.playbackController.paused);
        assertEquals(0, seekBar.getProgress());
        assertEquals("00:00", ((TextView) editor.findViewById(R.id.tvTime)).getText().toString());
        // Play at the start resumes from frame 0.
        editor.findViewById(R.id.ivplay).performClick();
        after(1000);
        assertTrue(editor.playPosition > 0 && !editor.playbackController.paused);

        // While only part is rendered, dragging to the end stops at the rendered frames.
        app.renderFiles.subList(30, app.renderFiles.size()).clear();
        editor.onStartTrackingTouch(seekBar);
        seekBar.setProgress(seekBar.getMax());
        // The secondary progress marks the 30 frames left in the list, and the thumb may go at
        // most one past it.
        assertEquals(30, seekBar.getSecondaryProgress());
        assertTrue(seekBar.getProgress() <= seekBar.getSecondaryProgress() + 1);
        editor.onStopTrackingTouch(seekBar);
    }

    @Test
    public void anotherThemeRendersAgainWithItsOwnTrack() throws Exception {
        after(1600);
        render();
        // Opens the theme panel, which lists one row per ThemeType.
        editor.findViewById(R.id.themeLL).performClick();
        after(100);
        RecyclerView themes = editor.findViewById(R.id.rvThemes);
        assertEquals(ThemeType.values().length, themes.getAdapter().getItemCount());
        // Row 1 is SLIDE, the second constant of the enum.
        themes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickableView).performClick();

        // Choosing a theme stops the render still running for the old one.
        assertEquals(ImageCreatorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(ThemeType.SLIDE, app.currentTheme);
        assertEquals("SLIDE", app.getCurrentTheme());
        // By now the editor has queued the render for the new theme.
        after(600);
        // The new render's intent names the theme under selected_theme.
        Intent second = render();
        assertEquals("SLIDE", second.getStringExtra("selected_theme"));
        // The old theme's frames are deleted; folder 001 is the second transition and 024 its 25th
        // frame, matching the 25 frames per transition.
        assertFalse(new File(MusicListLoader.getThemeDir("ALL_SPD"), "000").exists());
        assertTrue(new File(MusicListLoader.getThemeDir("SLIDE"), "001/024.jpg").isFile());

        // With no music picked, the new theme's track is copied and becomes the audio.
        after(4000);
        byte[] slide;
        // The expected content is the raw track bundled for SLIDE.
        try (InputStream raw = app.getResources().openRawResource(R.raw.theme_slide)) {
            slide = raw.readAllBytes();
        }
        // The copy runs on its own thread, over the first theme's track; a copy started before it
        // may still be writing the same file, so only the whole content counts.
        assertTrue(Screens.waitFor(20, () -> app.audioInfo != null && Arrays.equals(slide, contentOf(new File(app.audioInfo.title)))));
    }

    /**
     * Returns null while the file cannot be read, so waitFor keeps polling instead of failing.
     */
    private static byte[] contentOf(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    @Test
    public void frameAndDurationChoicesRenderAgain() throws Exception {
        after(1600);
        // Clears earlier starts so the next started service checked below comes from the frame
        // choice.
        shadowOf(app).clearStartedServices();
        RecyclerView frames = editor.findViewById(R.id.rcvframe);
        assertEquals(14, frames.getAdapter().getItemCount());
        // Real touch events go through the list's item touch listener, as a user's tap would.
        tap(frames, 3);
        assertTrue(Screens.waitFor(20, () -> MyApplication.selectedPosition == 3));
        assertEquals(3, EROEditVideoActivity.frameIndex);
        // Frame 3 sets the frame window to 0.35 of the square side, truncated: for a side of 1080
        // that is 378.
        assertEquals((int) (ScreenSize.width * 0.35), AppUtils.frameWidth);
        after(100);
        // Only the chosen row shows its check mark.
        assertEquals(View.VISIBLE, frames.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgCheck).getVisibility());
        assertEquals(View.GONE, frames.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgCheck).getVisibility());
        // By now the frame change has queued a new render.
        after(600);
        assertEquals(ImageCreatorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        editor.findViewById(R.id.durationLL).performClick();
        after(100);
        RecyclerView durations = editor.findViewById(R.id.rvDuration);
        CheckedTextView oneSecond = durations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text1_chechk);
        // The first duration row is one second.
        assertEquals("1.0 Sec.", oneSecond.getText().toString());
        oneSecond.performClick();
        after(100);
        // Choosing it sets defaultScale to 1.0 and moves the check to that row only.
        assertEquals(1.0f, app.defaultScale, 0f);
        assertTrue(((CheckedTextView) durations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text1_chechk)).isChecked());
        assertFalse(((CheckedTextView) durations.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text1_chechk)).isChecked());
        after(600);
        assertEquals(ImageCreatorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void backAsksFirstAndYesClosesTheFlow() throws Exception {
        // An arrange screen under the editor lets the test see that leaving also closes the screen
        // before it.
        Intent arrangeIntent = new Intent(app, EROArrangeActivity.class).putStringArrayListExtra("stringarray", new ArrayList<>());
        EROArrangeActivity arrange = (EROArrangeActivity) Screens.start(arrangeIntent).get();
        // A selected index that must be reset to -1 on leaving.
        MusicListLoader.selectedIndex = 0;

        // Answering no keeps the editor open.
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(editor.isFinishing());

        // Answering yes finishes both screens, resets the selected index and stops the render
        // service.
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(editor.isFinishing());
        assertTrue(arrange.isFinishing());
        assertEquals(-1, MusicListLoader.selectedIndex);
        assertEquals(ImageCreatorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
