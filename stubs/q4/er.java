package q4;

import o3.l_2;

/** Stand-in for the Mobile Ads wrapper of a FullScreenContentCallback (c). */
public final class er {
    public l_2 c;

    public er(l_2 c) {
        this.c = c;
    }
}
