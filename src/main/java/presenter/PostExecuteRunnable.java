package presenter;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;

// After a frame overlay has loaded: moves the check mark to it and renders again with its window.
public class PostExecuteRunnable implements Runnable {
    public final EROEditVideoActivity.MaskLoadTask task;

    public PostExecuteRunnable(EROEditVideoActivity.MaskLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The task's context must be the editor that created it.
        EROEditVideoActivity activity = (EROEditVideoActivity) task.context;
        activity.thumbAdapter.notifyDataSetChanged();
        // Runs after the check mark moves, so the list shows the frame now applied.
        activity.applyFrameLayout();
    }
}
