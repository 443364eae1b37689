/*
 * Click handler that only dismisses the dialog it was built with. The play activity it stores is
 * not used.
 */
package app.video;

import android.app.Dialog;
import android.view.View;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.PlayActivity;

public class LaterClickListener implements View.OnClickListener {
    public final PlayActivity activity;
    public final Dialog dialog;

    public LaterClickListener(PlayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
