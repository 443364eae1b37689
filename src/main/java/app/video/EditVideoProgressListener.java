package app.video;

import android.view.View;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;

import helper.ProgressTracker;

import helpers.AppUtils;

/**
 * Tapping a frame in the strip selects it and loads its overlay from the assets.
 */
public class EditVideoProgressListener implements ProgressTracker.Listener {
    public final EROEditVideoActivity activity;

    public EditVideoProgressListener(EROEditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        EROEditVideoActivity.frameIndex = position;
        activity.new MaskLoadTask(activity, AppUtils.loadFrameBitmap(activity, "frames", position), position).execute();
    }
}
