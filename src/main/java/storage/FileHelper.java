package storage;

import android.content.Context;

import utils.MusicListLoader;

public final class FileHelper {
    private FileHelper() {
    }

    // The work folder that holds one render's temporary frames, snapshots and audio.
    public static String getDirPath(Context context) {
        // The context is never used; the path comes from MusicListLoader.workDir, not from app
        // storage.
        return MusicListLoader.workDir.getAbsolutePath();
    }
}
