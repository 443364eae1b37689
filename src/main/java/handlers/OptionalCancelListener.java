package handlers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

// Cancel of the optional update dialog: only closes it.
public class OptionalCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The activity is not kept; it matches the subclasses' constructors.
     */
    public OptionalCancelListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
