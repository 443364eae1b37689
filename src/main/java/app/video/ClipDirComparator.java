/*
 * Orders File objects by name in plain lexicographic order, so "img10" sorts before "img2". The
 * held activity takes no part in the comparison.
 */
package app.video;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROProgressActivity;

import java.io.File;
import java.util.Comparator;

public class ClipDirComparator implements Comparator {
    public final EROProgressActivity activity;

    public ClipDirComparator(EROProgressActivity activity) {
        this.activity = activity;
    }
    @Override
    public int compare(Object o1, Object o2) {
        File o1File = (File) o1;
        File o2File = (File) o2;
        return o1File.getName().compareTo(o2File.getName());
    }
}
