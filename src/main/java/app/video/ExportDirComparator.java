/*
 * Orders File objects by name with case-sensitive String.compareTo. The export task uses it to
 * sort theme folders before their clips are renamed in sequence.
 */
package app.video;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROProgressActivity;

import java.io.File;
import java.util.Comparator;

public class ExportDirComparator implements Comparator {
    public final EROProgressActivity activity;

    public ExportDirComparator(EROProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        return file1.getName().compareTo(file2.getName());
    }
}
