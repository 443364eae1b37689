package helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class AppUtils {
    // The picture window of the selected frame, in preview pixels.
    public static int frameWidth;
    public static int frameHeight;
    public static int frameTopMargin;
    public static int frameLeftMargin;

    private AppUtils() {
    }

    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    // The index-th file, in name order, of an asset folder; null when it cannot be read.
    public static Bitmap loadFrameBitmap(Context context, String folder, int index) {
        try {
            String[] names = context.getAssets().list(folder);
            // Sorting fixes what an index means: string order, so 10.png comes before 2.png.
            Arrays.sort(names);
            try (InputStream in = context.getAssets().open(folder + "/" + names[index])) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    public static void logMessage(String tag, String message) {
        Log.d(tag, message);
    }
}
