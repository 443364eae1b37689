package h6;

import com.google.android.gms.internal.ads.InitializationStatus;

/** The app's listener for the end of the ads SDK start-up; the app needs nothing from it. */
public class AdsInitListener {
    /**
     * The body is empty, so finishing start-up triggers no work.
     */
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
