package q4;

import o3.c_2;

/** Stand-in for the Mobile Ads wrapper of an AdListener. */
public final class rp {
    public final c_2 a;

    public rp(c_2 a) {
        this.a = a;
    }
}
