package h6;

import q4.vt;

/** The app's listener for the end of the ads SDK start-up; the app needs nothing from it. */
public class AdsInitListener {
    public void a(vt initializationStatus) {
    }
}
