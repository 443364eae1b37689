package q4;

import android.content.Context;

/** Stand-in for the Mobile Ads flags: j3 (initialization available) and the reader of flag values. */
public final class kv {
    public static final bv<Boolean> j3 = new bv<>(true);

    // Loads the flags for the app: the stand-in has no served flags, so each keeps its value.
    public static void a(Context context) {
    }

    public <T> T a(bv<T> flag) {
        return flag.a;
    }
}
