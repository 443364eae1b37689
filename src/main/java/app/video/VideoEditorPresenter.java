/*
 * Gallery listener that only stores the edit video activity; it overrides no listener methods.
 */
package app.video;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;

import solleto.GalleryAdapter;

public class VideoEditorPresenter implements GalleryAdapter.GalleryListener {
    public final EROEditVideoActivity activity;

    public VideoEditorPresenter(EROEditVideoActivity activity) {
        this.activity = activity;
    }
}
