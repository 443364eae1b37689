package solleto;

import o6.MusicListLoader;

/**
 * Deletes the folder for a theme name off the UI thread.
 */
public class ThemeSaveThread extends Thread {
    public final String path;

    @Override
    public void run() {
        MusicListLoader.delete(MusicListLoader.getFolder(this.path));
    }

    public ThemeSaveThread(ThemeAdapter themeAdapter, String str) {
        this.path = str;
    }
}
