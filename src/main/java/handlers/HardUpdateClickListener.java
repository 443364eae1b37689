package handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// The hard-update bar of the home screen: opens the stored update url.
public class HardUpdateClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String url;

    public HardUpdateClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // ACTION_VIEW leaves the choice of app for the url to the system.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
