/*
 * Dialog button handler that cancels the dialog and then passes the activity it was built with to
 * the home activity's static openAppSettings.
 */
package app.video;

import android.content.DialogInterface;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROHomeActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {

    public ExitConfirmListener(EROHomeActivity activity) {
        this.activity = activity;
    }

    public final EROHomeActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        EROHomeActivity.openAppSettings(activity);
    }
}
