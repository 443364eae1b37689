package q4;

import o3.p_2;

/** Stand-in for the Mobile Ads request configuration parcel. */
public final class mu {
    public final p_2 a;

    public mu(p_2 a) {
        this.a = a;
    }
}
