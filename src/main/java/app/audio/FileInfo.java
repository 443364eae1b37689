package app.audio;

import java.util.Date;

/**
 * One row of the file browser: a folder or an ".mp3"/".wav" file, as createFileInfo read it.
 */
public class FileInfo {
    public String name;
    public String path;
    public String modifyDate;
    public boolean isFile;
    public boolean isDirectory;
    public boolean selected;
    public long length;
    public Date date;
    public boolean isHidden;

    /**
     * Values are stored as given; nothing is derived, so callers keep isFile, isDirectory and the
     * path consistent.
     */
    public FileInfo(String name, String path, String modifyDate, boolean isFile, boolean isDirectory, boolean selected, long length, Date date, boolean isHidden) {
        this.name = name;
        this.path = path;
        this.modifyDate = modifyDate;
        this.isFile = isFile;
        this.isDirectory = isDirectory;
        this.selected = selected;
        this.length = length;
        this.date = date;
        this.isHidden = isHidden;
    }
}
