package y3;

import android.app.Activity;
import android.content.Context;

import o3.f_2;
import o3.m_2;

/** Stand-in for Google Mobile Ads' InterstitialAd. No interstitial ever loads. */
public abstract class a {
    // Loads an interstitial: none ever fills, so the callback hears of the failure.
    public static void a(Context context, String adUnitId, f_2 request, b callback) {
        callback.a(new m_2(3, "No fill."));
    }

    // Shows the ad over the activity.
    public abstract void b(Activity activity);
}
