package utils;

import android.content.Context;

import java.io.File;

/**
 * Folders under the app's external files folder: downloaded music, sticker categories and the
 * blank overlay frames used by the export.
 */
public final class StoragePaths {
    // The blank overlay image sequence for the export, set before the video command is built.
    public static String blankPattern;

    private StoragePaths() {
    }

    public static String getAudioDirectory(Context context) {
        // Calls mkdirs on every call; an existing folder is left as it is.
        File dir = new File(context.getExternalFilesDir(null), "Music");
        dir.mkdirs();
        // Ends with a separator so a file name can be appended directly.
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getStickerRoot(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "Sticker");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getBlankRoot(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "Frame");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getBasePath(Context context) {
        // The same folder as getBlankRoot, with a trailing separator added.
        return getBlankRoot(context) + File.separator;
    }
}
