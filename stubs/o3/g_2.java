package o3;

import android.content.Context;

/** Stand-in for Google Mobile Ads' AdSize: a width and height in dp. */
public final class g_2 {
    public final int width;
    public final int height;

    private g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Anchored adaptive banner size: the given width at the standard banner height of 50 dp.
    public static g_2 a(Context context, int width) {
        return new g_2(width, 50);
    }
}
