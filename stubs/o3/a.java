package o3;

/** Stand-in for Google Mobile Ads' AdError: an error code (a) and its message (b). */
public class a {
    public final int a;
    public final String b;

    public a(int code, String message) {
        a = code;
        b = message;
    }
}
