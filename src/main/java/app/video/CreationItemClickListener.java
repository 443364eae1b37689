/*
 * Ad callback tied to one list position. When the ad finishes, it resets the creation screen's ad
 * counter to zero and opens the video whose path is stored at that position.
 */
package app.video;

import ads.manager.AdCallback;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROCreationActivity;

public class CreationItemClickListener implements AdCallback {

    public CreationItemClickListener(EROCreationActivity.CreationAdapter parent, int position){
        this.parent = parent;
        this.position = position;
    }

    public final EROCreationActivity.CreationAdapter parent;
    public final int position;

    @Override
    public void onComplete() {
        EROCreationActivity activity = parent.this$0;
        activity.adCounter = 0;
        EROCreationActivity.openVideo(activity, activity.videoList.get(position).path);
    }
}
