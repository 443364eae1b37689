package o3;

/** Stand-in for Google Mobile Ads' AdRequest, built from its Builder (a). */
public final class f_2 {
    public f_2(a builder) {
    }

    public static final class a {
    }
}
