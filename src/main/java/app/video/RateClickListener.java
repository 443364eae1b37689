/*
 * Click handler that opens the app's store page, built from its package name, through a VIEW
 * intent. It then saves a false rate flag through PlayActivity.setRateChecked and dismisses the
 * dialog.
 */
package app.video;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.PlayActivity;

import text.TextHelper;

public class RateClickListener implements View.OnClickListener {
    public final PlayActivity activity;
    public final Dialog dialog;

    public RateClickListener(PlayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(TextHelper.create("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));
        // The flag is written only after startActivity returns, so it is skipped if launching the
        // store throws.
        PlayActivity.setRateChecked(activity, Boolean.FALSE);
        dialog.dismiss();
    }
}
