package r3;

import o3.s_2;

/** Stand-in for Google Mobile Ads' NativeAdOptions, built from its Builder (a; a.e: video options). */
public final class c_2 {
    public final s_2 videoOptions;

    public c_2(a builder) {
        videoOptions = builder.e;
    }

    public static final class a {
        public s_2 e;
    }
}
