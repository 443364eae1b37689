/*
 * Runs the first FFmpeg command and, on success, prepares the inputs for the overlay stage, then
 * starts OverlayTask on a new thread. It appends each render file to video.txt as a concat line
 * and moves every clip image from the theme folders into new_temp as img1.jpg, img2.jpg and so on.
 * It then derives a frame rate from the image count, lists those images in numeric order in
 * cn1.txt, and builds a command that loops bg1.png, concatenates the images, lays the blank
 * pattern on top and adds looped audio. On failure the ads flag is cleared and the return code is
 * logged.
 */
package app.video;

import android.util.Log;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROProgressActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;

import text.TextHelper;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;

import utils.MusicListLoader;
import utils.ScreenSize;
import utils.StoragePaths;

public class VideoExportTask implements Runnable {
    public final EROProgressActivity activity;
    public final StringBuilder builder;

    public VideoExportTask(EROProgressActivity activity, StringBuilder b) {
        this.activity = activity;
        builder = b;
    }

    @Override
    public void run() {
        // execute blocks, so everything below runs only after the first command has finished.
        int session = FFmpeg.execute(builder.toString());

        if (session == 0) {
            EROProgressActivity activity = this.activity;
            Log.e(activity.tag, "startExport");
            // A numbered pattern such as blank/blank1.png; FFmpeg's image input fills in %d with
            // each frame number.
            StoragePaths.blankPattern = StoragePaths.getBasePath(activity.activity) + "blank" + File.separator + "blank" + "%d" + ".png";
            Log.e("createVideo", "video create start");
            // Each render file becomes one concat line, file '<path>'. The writer opens video.txt
            // in append mode, so lines already in the file stay and new ones go after them.
            for (int i = 0; i < activity.app.renderFiles.size(); i++) {
                String st = String.format("file %s", "'" + activity.app.renderFiles.get(i) + "'");
                String path = "video.txt";
                File file = new File(MusicListLoader.listDir, path);
                if (!MusicListLoader.listDir.exists()) {
                    MusicListLoader.listDir.mkdirs();
                }
                Log.d("FFMPEG", "File append" + " " + st);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    BufferedWriter buf = new BufferedWriter(new FileWriter(file, true));
                    buf.append(st);
                    buf.newLine();
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            File resultDir = new File(MusicListLoader.workDir, "new_temp");
            if (!resultDir.exists()) {
                resultDir.mkdirs();
                resultDir.mkdir();
            }
            String themeName = activity.app.currentTheme.toString();
            File tempDir = MusicListLoader.getThemeDir(themeName);
            activity.tempFiles = tempDir.listFiles();

            // Folders are sorted by name, and then the clips in each folder, so the running
            // counter numbers frames in that order.
            Arrays.sort(activity.tempFiles, new ExportDirComparator(activity));
            int imgCount = 1;
            for (File folder : activity.tempFiles) {
                File[] files = folder.listFiles();
                Arrays.sort(files, new ClipDirComparator(activity));
                for (File file : files) {
                    Log.e("==>>", TextHelper.create("").append(file.getAbsolutePath()).toString());
                    // renameTo moves each clip out of its theme folder into new_temp, so the theme
                    // folders empty as new_temp fills.
                    file.renameTo(new File(resultDir, "img" + imgCount + ".jpg"));
                    imgCount++;
                }
            }
            double count = resultDir.listFiles().length;
            int duration = activity.app.selectedImages.size();
            // Frame rate is images / (defaultScale × number of selected images). For example, 120
            // images with a scale of 2 and 10 photos gives 6 frames per second.
            double newD = (count / (activity.app.defaultScale * duration));
            float frameRateDynamic = (float) newD;
            // Keeps at most two decimals and drops a whole-number fraction, e.g. 6.666 becomes
            // 6.67 and 6.0 becomes 6.
            DecimalFormat decimalFormat = new DecimalFormat("##.##");
            String frm = decimalFormat.format(frameRateDynamic);

            File newTemp = new File(MusicListLoader.workDir, ".lastvideos");
            if (!newTemp.exists()) {
                newTemp.mkdirs();
            }
            // tempDir now names the intermediate MP4 that this command writes and that OverlayTask
            // later reads as its first input.
            activity.tempDir = new File(MusicListLoader.workDir, "Temp12.mp4");
            Log.e("createVideo: ", TextHelper.create(" === >>> ").append(activity.tempDir).toString());
            File bitmap = new File(MusicListLoader.workDir, "bitmap_temp.png");
            File directory2 = new File(MusicListLoader.workDir, "bg1.png");
            Log.e("adahsjdhasjd", TextHelper.create(" bg11=== ").append(directory2.exists()).toString());
            Log.e("adahsjdhasjd", " bitmap_temp === " + bitmap.exists());
            File tempFiles = new File(MusicListLoader.workDir, ".temp");
            if (!tempFiles.exists()) {
                tempFiles.mkdirs();
            }
            File file = new File(tempFiles, "cn1.txt");
            // cn1.txt is deleted so that the file written below lists only this run's images.
            if (file.exists()) {
                file.delete();
            }
            try {
                FileWriter fileWriter = new FileWriter(file);
                File[] g = resultDir.listFiles();
                // Numeric order puts img2 before img10, so the concat list follows the rename
                // counter rather than text order.
                Arrays.sort(g, new NumericFileNameComparator(activity));
                int les = g.length;
                for (int i = 0; i < les; i++) {
                    File filen = g[i];
                    String line = filen.getAbsolutePath() + "\n";
                    fileWriter.append("file '" + line);
                }
                fileWriter.flush();
                fileWriter.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Input 0 is bg1.png looped, input 1 is the concat list at the computed rate, and
            // input 2 is the blank pattern at the same rate.
            StringBuilder dk = TextHelper.build("-y", " -loop 1 -i ");
            dk.append(directory2.getAbsolutePath());
            dk.append(" -r ");
            dk.append(frm);
            dk.append(" -f ");
            TextHelper.appendAll(dk, "concat ", "-safe ", "0 ", "-i ");
            dk.append(file.getAbsolutePath());
            dk.append(" -loop 1 -r ");
            dk.append(frm);
            dk.append(" -i ");
            dk.append(StoragePaths.blankPattern);
            // amovie loops the audio from outputFile endlessly and restarts its timestamps. [1:v]
            // is scaled to the screen size and laid over input 0, then input 2 is laid over that,
            // giving the [v] that is mapped.
            dk.append(" -filter_complex amovie=" + activity.outputFile.getAbsolutePath() + ":loop=0,asetpts=N/SR/TB[a];[1:v]scale=" + ScreenSize.width + ":" + ScreenSize.height + "[ovr];[0:v][ovr]overlay=0:0[ovr2];[ovr2][2:v]overlay=0:0[v]");
            dk.append(" -strict ");
            dk.append("experimental ");
            dk.append("-map [v] -map [a] -c:v copy -c:a aac");
            // -t cuts the output at the total duration, which also bounds the looped image inputs
            // and the endlessly looped audio.
            dk.append(" -t ");
            dk.append(activity.totalDuration);
            dk.append(" -c:v ");
            dk.append("libx264 ");
            dk.append("-preset ultrafast ");
            dk.append("-pix_fmt ");
            dk.append("yuv420p ");
            dk.append(activity.tempDir);

            Log.e("SAdasdkjsaghdkjsa", " ==== " + dk.toString());

            // OverlayTask reads tempDir and the static bitmap path, so it is started only after
            // both are set above.
            new Thread(new OverlayTask(activity, dk)).start();

        } else {
            // The flag is cleared whether the run was cancelled (255) or failed with any other
            // code.
            MyApplication.isAdsEnabled = false;
            if (session == 255) {
                Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", session));
            }
        }
    }
}
