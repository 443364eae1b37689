/*
 * Orders File objects newest first. The arguments to Long.compare are swapped, so a file modified
 * at 2000 ms sorts before one modified at 1000 ms.
 */
package app.video;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROCreationActivity;

import java.io.File;
import java.util.Comparator;

public class LastModifiedComparator implements Comparator {
    public final EROCreationActivity activity;

    public LastModifiedComparator(EROCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;

        return Long.compare(f2.lastModified(), f1.lastModified());
    }
}
