package utils;

import android.content.Context;
import android.os.Environment;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;

import java.io.File;
import java.util.ArrayList;

import stickermodel.StickerItem;

/**
 * The app's working folders, the stickers placed on the editor canvas, and the stored server
 * responses for the sticker store and the online music list.
 */
public final class MusicListLoader {
    /**
     * A hidden folder (leading dot) on shared external storage holds every work folder. All these
     * paths are fixed when the class loads.
     */
    public static File baseDirectory = new File(Environment.getExternalStorageDirectory(), ".PIP_Video_Maker");
    // One folder per theme holds that theme's rendered frames.
    public static File rootDir = new File(baseDirectory, "themes");
    public static File workDir = new File(baseDirectory, "work");
    public static File listDir = new File(baseDirectory, "list");
    public static File audioDir = new File(baseDirectory, "audio");

    public static ArrayList<StickerItem> stickerItems = new ArrayList<>();
    /**
     * -1 means no sticker is selected; clearAll sets it back.
     */
    public static int selectedIndex = -1;

    private MusicListLoader() {
    }

    public static File getThemeDir(String theme) {
        return new File(rootDir, theme);
    }

    /**
     * Empties the same list object rather than replacing it, so existing references see it empty.
     */
    public static void clearAll() {
        stickerItems.clear();
        selectedIndex = -1;
    }

    /**
     * Returns "" when no response has been stored.
     */
    public static String getStickerResponse(Context context) {
        return context.getSharedPreferences("PIPVIDEO", Context.MODE_PRIVATE).getString("stickerResponse", "");
    }

    /**
     * Reads the same "PIPVIDEO" file as the sticker response; returns "" when nothing is stored.
     */
    public static String loadMusicJson(Context context) {
        return context.getSharedPreferences("PIPVIDEO", Context.MODE_PRIVATE).getString("musicResponse", "");
    }

    // Deletes a file or folder off the UI thread.
    public static class FileDeleteThread extends Thread {
        public final File file;

        public FileDeleteThread(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            // Deletes on this thread, so calling start() keeps the work off the caller.
            EROEditVideoActivity.deleteRecursively(file);
        }
    }
}
