package a1;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

/**
 * Stand-in for the Play services helper that the code reaches under this scrambled name: its
 * not-null checks, its log calls and its parcel writer. The writer puts an int header before each
 * field: the field id in the low 16 bits, its size in bytes in the high 16 bits, or 0xFFFF there
 * and the size in the next int. An object is written as field 0 holding its fields.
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

    // Starts an object; returns the position that B2 takes to end it.
    public static int c(Parcel out) {
        return begin(out, 0);
    }

    // Writes a string field; a null one is left out unless writeNull is set.
    public static void m0(Parcel out, int id, String value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(out, id);
            out.writeString(value);
            B2(out, start);
        }
    }

    // Writes a Bundle field; a null one is left out unless writeNull is set.
    public static void i0(Parcel out, int id, Bundle value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(out, id);
            out.writeBundle(value);
            B2(out, start);
        }
    }

    // Ends the field or object begun at start: writes its size into the int before start.
    public static void B2(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    private static int begin(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }
}
