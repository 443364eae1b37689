package o3;

/** Stand-in for Google Mobile Ads' VideoOptions, built from its Builder (a; a.a: start muted). */
public final class s_2 {
    public final boolean startMuted;

    public s_2(a builder) {
        startMuted = builder.a;
    }

    public static final class a {
        public boolean a;
    }
}
