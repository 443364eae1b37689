package handlers;

import android.app.Dialog;
import android.view.View;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROHomeActivity;

// Don't show again of the optional update dialog: stores the flag the home screen checks, then
// closes the dialog.
public class DontShowAgainListener extends OptionalCancelListener {
    public final EROHomeActivity activity;

    public DontShowAgainListener(EROHomeActivity activity, Dialog dialog) {
        super(activity, dialog);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is stored before the parent's onClick closes the dialog.
        activity.prefs.preferences.edit().putBoolean(activity.prefs.keyDontShowAgain, true).apply();
        super.onClick(view);
    }
}
