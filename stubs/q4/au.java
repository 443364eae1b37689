package q4;

import o3.n_2;

/** Stand-in for the Mobile Ads media content: wraps the remote media object (a). */
public final class au implements n_2 {
    public final o4.a a;

    public au(o4.a a) {
        this.a = a;
    }
}
