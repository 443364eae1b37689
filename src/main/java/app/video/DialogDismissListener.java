/*
 * Dialog button handler that only cancels the dialog. The home activity it holds is never used.
 */
package app.video;

import android.content.DialogInterface;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROHomeActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final EROHomeActivity activity;

    public DialogDismissListener(EROHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
