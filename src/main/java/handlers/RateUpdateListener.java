package handlers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

// Rate/Update of the optional update dialog: opens the url, then closes the dialog.
public class RateUpdateListener extends HardUpdateClickListener {
    public final Dialog dialog;

    public RateUpdateListener(Activity activity, Dialog dialog, String url) {
        super(activity, url);
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The url is opened first; the dialog closes after startActivity returns.
        super.onClick(view);
        dialog.dismiss();
    }
}
