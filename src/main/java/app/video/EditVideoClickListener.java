/*
 * Click handler that pauses playback and then either opens the sticker store, when the network is
 * connected, or shows a toast. If an interstitial is already loaded, that check runs only after
 * the ad completes; otherwise it runs at once.
 */
package app.video;

import android.view.View;
import android.widget.Toast;

import ads.manager.AdCallback;
import ads.manager.InterstitialAdManager;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;

import net.NetworkUtil;

public class EditVideoClickListener implements View.OnClickListener {
    public final EROEditVideoActivity activity;

    public EditVideoClickListener(EROEditVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Playback is paused before any ad or store screen takes over the view.
        activity.playbackController.pausePlayback();
        if (InterstitialAdManager.getInstance(activity).isAdLoaded())
            InterstitialAdManager.getInstance(activity).showAd(new AdCallback() {
                @Override
                public void onComplete() {
                    // Connectivity is checked once the ad ends rather than before, so the result
                    // reflects the state at the moment the store would open.
                    if (NetworkUtil.isConnected(activity)) {
                        EROEditVideoActivity.openStickerStore(activity);
                    }
                    else {
                        Toast.makeText(activity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
                    }
                }
            }, activity);
        else
        if (NetworkUtil.isConnected(activity)) {
            EROEditVideoActivity.openStickerStore(activity);
        }
        else {
            Toast.makeText(activity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
        }
    }
}
