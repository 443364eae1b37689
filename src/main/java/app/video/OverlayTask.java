/*
 * Runs the first overlay FFmpeg command and reports progress to the progress screen through a
 * statistics callback. On success it builds the second overlay command and starts it on a new
 * thread as an EncodeFinishTask. Progress is the encoded time as a percent of the activity's total
 * duration, and each update is posted to the UI thread of the static progress activity. The output
 * goes to a file named PIP_Video_ plus a timestamp in the app's output directory.
 */
package app.video;

import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROProgressActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;

import text.TextHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utils.MusicListLoader;

public class OverlayTask implements Runnable {
    public final EROProgressActivity activity;
    public final StringBuilder command;

    public void updateProgress(Statistics log) {
        // The duration is scaled by 1000 to match the statistics time. A duration of 12.5 gives
        // 12500, and a time of 5000 then gives 5000*100/12500 = 40.
        int videoTotalDuration = (int) (this.activity.totalDuration * 1000.0F);
        int currentProgress = log.time * 100 / videoTotalDuration;
        // Values of 100 and above are not posted, so during encoding the bar stops short of full.
        if (currentProgress < 100) {
            EROProgressActivity.activity.runOnUiThread(new ProgressUpdateTask(this, currentProgress));
        }
    }

    public OverlayTask(EROProgressActivity activity, StringBuilder c) {
        this.activity = activity;
        this.command = c;
    }

    @Override
    public void run() {
        // The statistics object and callback are static library state, so they are set before
        // execute for this run's progress to reach updateProgress.
        Config.lastReceivedStatistics = new Statistics();
        Config.statisticsCallback = this::updateProgress;
        // execute blocks until the command ends; 0 means success and 255 means the run was
        // cancelled.
        int sessionsd = FFmpeg.execute(command.toString());

        if (sessionsd == 0) {
            EROProgressActivity activity = this.activity;
            Log.e(activity.tag, "setoverlay");
            File bitmap = new File(MusicListLoader.workDir, "bitmap_temp.png");
            File resultDir1 = MyApplication.outputDirectory;
            if (!resultDir1.exists()) {
                resultDir1.mkdir();
                resultDir1.mkdirs();
            }

            // The timestamp goes down to seconds, so two exports started in the same second would
            // get the same name.
            File overlay = new File(resultDir1, TextHelper.create("PIP_Video_")
                    .append(new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()))
                    .append(".mp4").toString());
            StringBuilder command2 = TextHelper.create("-i ")
                    .append(activity.tempDir)
                    .append(" -i ")
                    .append(bitmap)
                    .append(" -filter_complex ")
                    .append("[0:v][1:v]overlay=0:0:enable='between(t,0," + activity.totalDuration + ")'")
                    .append(" -pix_fmt ")
                    .append("yuv420p ")
                    .append(" -c:a copy ")
                    .append(overlay);

            Log.e(activity.tag, TextHelper.create(" setoverlay ====> ").append(command2.toString()).toString());
            // scale2ref scales the bitmap to the video's size and overlays it. "0:a?" maps the
            // video's audio only if it exists, and -ac 2 mixes it down to two channels.
            String[] cRemoveAudioBg = {"-y", "-i", activity.tempDir.getAbsolutePath(), "-i", bitmap.getAbsolutePath(), "-filter_complex", "[1][0]scale2ref[i][m];[m][i]overlay[v]",
                    "-map", "[v]", "-map", "0:a?", "-ac", "2", overlay.getAbsolutePath()};
            // The final encode runs on its own thread, so this task returns once that thread is
            // started.
            new Thread(new EncodeFinishTask(activity, cRemoveAudioBg, overlay, bitmap)).start();
        } else if (sessionsd == 255) {
            Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
        } else {
            Log.i("mobile-ffmpeg", "Command execution cancelled");
        }
    }
}
