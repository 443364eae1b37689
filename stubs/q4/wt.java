package q4;

import h6.AdsInitListener;

/** Stand-in for the Mobile Ads callback of a finished initialization: tells every queued listener. */
public final class wt {
    private final xt a;

    public wt(xt a) {
        this.a = a;
    }

    public void a() {
        synchronized (a.b) {
            a.d = false;
            a.e = true;
            a.g = new vt(a);
            for (AdsInitListener listener : a.a_3) {
                listener.a(a.g);
            }
            a.a_3.clear();
        }
    }
}
