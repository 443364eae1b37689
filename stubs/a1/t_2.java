package a1;

import android.util.Log;

/**
 * Stand-in for the Play services helper that the code reaches under this scrambled name: its
 * not-null checks and its log calls.
 */
public final class t_2 {
    private static final String TAG = "Ads";

    private t_2() {
    }

    // Not-null check: throws when the reference is null, else hands it back.
    public static <T> T k(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    // Not-null check with the caller's message.
    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void p3(String message) {
        Log.i(TAG, message);
    }

    public static void X2(String message) {
        Log.w(TAG, message);
    }

    public static void H3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void t3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void E3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
