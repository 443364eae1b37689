package app.video;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;

import helper.ProgressTracker;

/**
 * Holds the activity but declares no methods of its own here.
 */
public class EditVideoProgressListener implements ProgressTracker.Listener {
    public final EROEditVideoActivity activity;

    public EditVideoProgressListener(EROEditVideoActivity activity) {
        this.activity = activity;
    }
}
