package q4;

import q3.a;

/** Stand-in for the Mobile Ads wrapper of an app-open load callback (a) for an ad unit (b). */
public final class kk {
    public final a.a_2 a;
    public final String b;

    public kk(a.a_2 a, String b) {
        this.a = a;
        this.b = b;
    }
}
