/*
 * Posted to the UI thread to set the static progress bar and the percent label to one value. The
 * overlay task argument is not kept.
 */
package app.video;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROProgressActivity;

public class ProgressUpdateTask implements Runnable {
    public final int progress;
    public ProgressUpdateTask(OverlayTask overlayTask, int i) {
        this.progress = i;
    }

    @Override
    public void run() {
        EROProgressActivity.secondProgressBar.setProgress(progress);
        EROProgressActivity.renderText.setText(progress + "%");
    }
}
