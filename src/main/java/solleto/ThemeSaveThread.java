/*
 * Deletes, on its own thread, the directory that MusicListLoader.getThemeDir returns for the theme
 * name passed in.
 */
package solleto;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;

import utils.MusicListLoader;

public class ThemeSaveThread extends Thread {
    public final String path;

    @Override
    public void run() {
        EROEditVideoActivity.deleteRecursively(MusicListLoader.getThemeDir(this.path));
    }

    public ThemeSaveThread(ThemeAdapter themeAdapter, String str) {
        this.path = str;
    }
}
