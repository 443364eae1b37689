package handlers;

import android.app.Activity;

// The new-app bar of the home screen: opens the stored url, like the hard-update bar.
public class NewUpdateClickListener extends HardUpdateClickListener {
    /**
     * Only the bar it is attached to differs.
     */
    public NewUpdateClickListener(Activity activity, String url) {
        super(activity, url);
    }
}
