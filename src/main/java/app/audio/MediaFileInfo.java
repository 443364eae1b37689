/*
 * Plain holder of a title string and a long length.
 */
package app.audio;

public class MediaFileInfo
{
    public String title;
    public long length;
}
