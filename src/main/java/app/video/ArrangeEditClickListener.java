/*
 * Ad callback that, once the ad flow completes, opens the video edit screen from the arrange
 * screen, building the intent from that activity's stored context.
 */
package app.video;

import android.content.Intent;

import ads.manager.AdCallback;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROArrangeActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;

public class ArrangeEditClickListener implements AdCallback {
    public final EROArrangeActivity activity;

    public ArrangeEditClickListener(EROArrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.startActivity(new Intent(activity.context, EROEditVideoActivity.class));
    }
}
