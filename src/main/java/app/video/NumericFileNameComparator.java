/*
 * Sorts files by the integer inside their names, so img2.jpg comes before img10.jpg, unlike plain
 * name order. The export task uses this order when it lists renamed images for concatenation.
 */
package app.video;

import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROProgressActivity;

import java.io.File;
import java.util.Comparator;

public class NumericFileNameComparator implements Comparator {
    public final EROProgressActivity activity;

    public NumericFileNameComparator(EROProgressActivity activity) {
        this.activity = activity;
    }
    @Override
    public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;
        String n1 = f1.getName();
        String n2 = f2.getName();

        int v1 = parseIndex(n1);
        int v2 = parseIndex(n2);

        // Names that give the same number, including those that cannot be parsed and become 0,
        // compare as equal.
        return v1 - v2;
    }

    // Reads the number between the "img" prefix and the extension; 0 if there is none.
    public final int parseIndex(String name) {
        try {
        // For img12.jpg this takes the characters from index 3 up to the last dot, giving 12. A
        // name with no dot throws, and "img.jpg" gives an empty string that fails to parse.
        String index = name.substring(3, name.lastIndexOf('.'));
            return Integer.parseInt(index);
        } catch (Exception ignored) {
        }
        return 0;
    }
}
