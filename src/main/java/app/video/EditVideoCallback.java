/*
 * Ad callback that, when the ad finishes, passes the edit video activity to its static sticker
 * store starter.
 */
package app.video;

import ads.manager.AdCallback;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;

public class EditVideoCallback implements AdCallback {
    public final EROEditVideoActivity activity;

    public EditVideoCallback(EROEditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        EROEditVideoActivity.startStickerStore(activity);
    }
}
