package q4;

import h6.AdsInitListener;

/** Stand-in for the Mobile Ads task that hands the settings manager's status (g) to a listener. */
public final class ut implements Runnable {
    private final xt a;
    private final AdsInitListener b;

    public ut(xt a, AdsInitListener b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        b.a(a.g);
    }
}
