package o6;

import android.content.Context;

import java.io.File;

import utils.StoragePaths;

// The sticker root with a trailing separator, where downloaded sticker packs are unpacked.
public final class PathUtils {
    private PathUtils() {
    }

    public static String getBasePath(Context context) {
        // Ends with a separator, so a name can be appended directly.
        return StoragePaths.getStickerRoot(context) + File.separator;
    }
}
