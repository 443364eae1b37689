/*
 * Shows render progress and starts building the soundtrack for a slideshow video. onCreate
 * publishes this activity and its progress views through static fields, registers it as
 * ImageCreatorService.progressScreen, saves the edit screen's snapshot as a PNG in the work
 * folder, and calls createVideo when the image service already reports ready. createVideo waits on
 * that ready flag, builds FFmpeg-style arguments that trim or loop the chosen audio to the video
 * length, and hands them to a VideoExportTask on a new thread.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import ads.manager.AdsManager;

import app.video.VideoExportTask;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.welvatix.picinpic.photoslideshow.videomaker.Service.ImageCreatorService;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import utils.MusicListLoader;

public class EROProgressActivity
        extends AppCompatActivity {
    /**
     * Static so that code holding no reference to this instance can update progress. They keep
     * pointing at this activity's views until another instance replaces them.
     */
    public static Activity    activity;
    public static ProgressBar secondProgressBar;
    public static ProgressBar progressBar;
    public static TextView    percentText;
    public static TextView    renderText;
    public        String      tag;
    public        File[]      tempFiles;
    public        File        audioListFile;
    public        File        outputFile;
    public        MyApplication app;
    public Bitmap        bitmap;
    /**
     * In the same unit as the -t argument, and multiplied by 1000 for comparison with the track
     * length in milliseconds.
     */
    public float     totalDuration;
    public File      tempDir;

    /**
     * Sets the log tag to the class's simple name.
     */
    public EROProgressActivity() {
        tag = EROProgressActivity.class.getSimpleName();
    }

    public void createVideo() {

        try {
            Log.e(tag, "createVideo");
            // Each image lasts defaultScale, so 10 images at 2.0 give 20.
            totalDuration = app.defaultScale *
                            ((float) app.selectedImages.size());
            // Posted to the UI thread because the views may be touched only there, and createVideo
            // may be called from another thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    progressBar.setProgress(100);
                    percentText.setText("100%");
                }
            });
            Log.e(tag, "joinAudio");
            // Waits until the image service has finished its frames.
            while (true) {
                if (ImageCreatorService.isReady) {
                    if (!MusicListLoader.audioDir.exists()) {
                        MusicListLoader.audioDir.mkdirs();
                    }
                    // Both files are deleted first, so a failed run cannot leave an earlier
                    // audio.mp3 to be taken for new output.
                    audioListFile = new File(MusicListLoader.audioDir, "audio.txt");
                    outputFile = new File(MusicListLoader.workDir, "audio.mp3");
                    outputFile.delete();
                    audioListFile.delete();
                    Log.e("in_joinAudio", totalDuration + "_in_joinAudio");
                    StringBuilder cmd = new StringBuilder();
                    StringBuilder sb = new StringBuilder();
                    sb.append(" === ");
                    sb.append(app.audioInfo.title);
                    Log.e("sadskjdksjd", sb.toString());
                    // The track's title field holds its file path, and it is used as a path here
                    // and in the -i argument.
                    String path = Uri.fromFile(new File(app.audioInfo.title)).getPath();
                    // A length of 0 or less means it is unknown. Metadata key 9 is
                    // MediaMetadataRetriever's duration, in milliseconds. A missing value makes
                    // parseLong throw, and the catch below rethrows it.
                    if (!(app.audioInfo.length > 0.0f)) {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(path);
                        app.audioInfo.length = Long.parseLong(
                                mmr.extractMetadata(9));
                        mmr.release();
                    }
                    // Looping is needed only when the video runs longer than the track. For
                    // example, 20 s against 15000 ms loops, while 10 s against 15000 ms goes to
                    // the trim-only branch.
                    if (totalDuration * 1000.0f > app.audioInfo.length) {
                        cmd.append("-i ");
                        cmd.append(app.audioInfo.title);
                        cmd.append(" -loop ");
                        // Loop count is the video's milliseconds divided by the track's, truncated,
                        // plus 2. For example, 20 s over 15000 ms truncates to 1, so the loop count
                        // is 3. The spare loops cover the shortfall.
                        cmd.append(Math.round(
                                (((float) ((int) (totalDuration * 1000.0f / ((float) ((int) app.audioInfo.length)))))) +
                                2));
                        cmd.append(" -preset ");
                        cmd.append("ultrafast ");
                        cmd.append("-ac ");
                        cmd.append("2 ");
                        cmd.append("-t ");
                        cmd.append(totalDuration);
                        cmd.append(" -max_muxing_queue_size 999");
                    }
                    else {
                        cmd.append("-i ");
                        cmd.append(app.audioInfo.title);
                        cmd.append(" -preset ");
                        cmd.append("ultrafast ");
                        cmd.append("-ac ");
                        cmd.append("2 ");
                        cmd.append("-t ");
                        cmd.append(totalDuration);
                    }
                    // -y lets the tool overwrite the output. The output path must come last in the
                    // arguments.
                    cmd.append(" -y ");
                    cmd.append(outputFile.getAbsolutePath());
                    // The export runs on its own thread and createVideo returns at once. Any later
                    // progress comes through the static views.
                    new Thread(new VideoExportTask(this,
                                                  cmd)).start();
                    return;
                }
            }
        } catch (Throwable th) {
            // Passes any Throwable, checked or not, up unchanged, without declaring it in a throws
            // clause.
            throw rethrow(th);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rander);

        // Keeps the screen on, turns it on, and dismisses the keyguard while rendering runs.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        activity = this;
        app = MyApplication.instance;
        AdsManager.getInstance(this).populateNativeAd(
                EROProgressActivity.this, (ViewGroup) findViewById(R.id.banner_container), (TextView) findViewById(R.id.txtNoSpace));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        percentText = (TextView) findViewById(R.id.tv_effects);
        renderText = (TextView) findViewById(R.id.tv_randder);
        secondProgressBar = (ProgressBar) findViewById(R.id.progressBar1);

        MyApplication.rendering = true;
        if (EROEditVideoActivity.snapshot != null) {
            bitmap = EROEditVideoActivity.snapshot;
        }

        MyApplication.adShown = false;
        // The bitmap is null when the edit screen had no snapshot. Then none is saved, and the
        // render that reads it fails.
        if (bitmap != null) {
            saveBitmap(bitmap, "bitmap_temp.png");
        }
        // Registered before the ready check, so the service holds this screen when it finishes.
        // When the service is not ready yet, this screen does not start the render itself.
        ImageCreatorService.progressScreen = this;
        if (ImageCreatorService.isReady) {
            createVideo();
        }
    }

    /**
     * Deletes any earlier file of the same name, then writes the PNG. The quality value 100 has no
     * effect on the lossless PNG format. I/O errors are only printed, so a failed save leaves no
     * file.
     */
    public static void saveBitmap(Bitmap bmp, String picName) {
        File tempFile = new File(MusicListLoader.workDir, picName);
        MusicListLoader.workDir.mkdirs();
        try {
            if (tempFile.exists()) {
                tempFile.delete();
            }
            OutputStream out = new FileOutputStream(tempFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Empty, so Back does nothing during rendering.
     */
    public void onBackPressed() {
    }

    /**
     * The cast to T is erased at run time, so it never fails, and the original Throwable is thrown
     * as is.
     */
    private static <T extends Throwable>
    RuntimeException rethrow(Throwable th)
            throws T {
        throw (T) th;
    }
}
