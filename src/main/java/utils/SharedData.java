package utils;

import java.io.File;
import java.util.ArrayList;

// Selection state shared between screens, reset by the home screen.
public final class SharedData {
    /**
     * Static, so the values outlive any one screen until the home screen resets them.
     */
    public static ArrayList<Object> selectedItems = new ArrayList<>();
    public static String currentTitle = "";
    public static int pageIndex;
    public static int creationMode;
    public static Object currentItem;
    public static File currentFile;

    private SharedData() {
    }
}
