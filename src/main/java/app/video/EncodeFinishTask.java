/*
 * Runs a final FFmpeg command synchronously on whichever thread executes it, and on a zero return
 * code hands the finished video to the play screen. On success it clears the ads flag and the
 * music list, starts PlayActivity with the output path, finishes the static progress activity,
 * deletes the temporary bitmap and asks the media scanner to index the new file. Any non-zero
 * return code leaves everything as it was.
 */
package app.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROProgressActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.Activity.PlayActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;

import java.io.File;

import utils.MusicListLoader;

public class EncodeFinishTask implements Runnable {
    public final EROProgressActivity activity;
    public final String[] ffmpegArgs;
    public final File outputFile;
    public final File tempFile;

    public EncodeFinishTask(EROProgressActivity activity, String[] cRemoveAudioBg, File overlay, File bitmap) {
        this.activity = activity;
        this.ffmpegArgs = cRemoveAudioBg;
        this.outputFile = overlay;
        this.tempFile = bitmap;
    }

    @Override
    public void run () {
        // A fresh buffer goes into the static lastOutput field before the command runs.
        FFmpeg.lastOutput = new StringBuffer();
        FFmpeg.lastReturnCode = Config.nativeExecute(ffmpegArgs);


        if (FFmpeg.lastReturnCode == 0) {
            Log.e("Adsajdksadjsakd", " === ");
            MyApplication.isAdsEnabled = false;
            MusicListLoader.clearAll();
            Intent intent = new Intent(activity.getApplicationContext(), PlayActivity.class);
            intent.putExtra("path", outputFile.getAbsolutePath());
            intent.putExtra("backpressed", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // This is a static reference that may be null, hence the check before finishing it.
            Activity progressActivity = EROProgressActivity.activity;
            if (progressActivity != null) {
                progressActivity.finish();
            }
            if (tempFile.exists()) {
                tempFile.delete();
            }
            try {
                // The scan broadcast is caught so that a failure here only logs; the video is
                // already written at this point.
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(outputFile)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("onFinish: ", "onFinish");
        }
    }
}
