/*
 * Looks up an audio file in the platform media store by its path and fills the public title and
 * artist fields. The constructor stores the activity and path, sets a file-name title as a
 * fallback, then runs readMetadata. readMetadata makes every query through the activity's content
 * resolver, so activity and filePath must be set before it is called. It walks the genre tables
 * first, then reads title and artist from the media row whose DATA column equals the path.
 */
package app.audio;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class AudioMetadataReader {

    public Activity activity = null;
    public String filePath = "";
    public String title = "";
    public String artist = "";


    /**
     * Base URI of the external genre table. A genre's member list is reached by appending the
     * genre id and "/members" to it.
     */
    public Uri genresUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;

    public final void readMetadata() {

// Read the genre
        Cursor cur = null;
        // Maps genre id to genre name, filled in one pass over the genre table.
        HashMap<String, String> genres = new HashMap<String, String>();
        String[] genProjection = {MediaStore.Audio.Genres._ID,
                MediaStore.Audio.Genres.NAME};
        cur = activity.getContentResolver().query(genresUri, genProjection, null, null, null);
        // Rows are read from first to after-last. An empty table leaves the map empty and the loop
        // body never runs.
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            genres.put(cur.getString(0), cur.getString(1));
            cur.moveToNext();
        }
        cur.close();
        Set<String> genreIds = genres.keySet();
        Iterator<String> it = genreIds.iterator();
        String p;
        String genre = "";
        while (it.hasNext()) {
            p = it.next();
            // For each genre, asks its member list for a row whose DATA equals filePath. The first
            // genre with a match wins and the loop stops, so a file in several genres gets
            // whichever id the HashMap iterates first.
            cur = activity.getContentResolver().query(Uri.parse(genresUri.toString() + "/" + p + "/members"),
                    new String[]{MediaStore.Audio.AudioColumns.DATA},
                    MediaStore.Audio.AudioColumns.DATA + " = ?", new String[]{this.filePath}, null);
            if (cur.getCount() != 0) {
                genre = genres.get(p);
                cur.close();
                break;
            }
            cur.close();
            cur = null;
        }

        // Picks the internal or external media table that fits the path, then queries the one row
        // whose DATA equals filePath.
        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(this.filePath);
        cur = activity.getContentResolver().query(contentUri, new String[]
                        {
                                MediaStore.Audio.Media._ID,
                                MediaStore.Audio.Media.TITLE,
                                MediaStore.Audio.Media.ARTIST,
                                MediaStore.Audio.Media.ALBUM,
                                MediaStore.Audio.Media.YEAR,
                                MediaStore.Audio.Media.DATA,
                        },
                MediaStore.Audio.AudioColumns.DATA + " = ?", new String[]{this.filePath}, null);

        // No media row for the path: title falls back to the bare file name and artist is cleared.
        if (cur.getCount() == 0) {
            title = fileNameWithoutExtension(this.filePath);
            artist = "";
            cur.close();
            return;
        }

        cur.moveToFirst();

        title = getStringColumn(cur, MediaStore.Audio.Media.TITLE);
        // getStringColumn turns an empty TITLE into null, so a missing title and an empty one both
        // fall back to the file name here.
        if (title == null || title.length() == 0) {
            title = fileNameWithoutExtension(this.filePath);
        }
        // ARTIST gets no fallback, so it is null when the column is empty.
        artist = getStringColumn(cur, MediaStore.Audio.Media.ARTIST);
        String album = getStringColumn(cur, MediaStore.Audio.Media.ALBUM);
        Integer year = cur.getInt(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR));
        if (year != null) {
            year = Integer.valueOf(year.intValue());
        }
        cur.close();
        cur = null;

    }

    /**
     * Sets the file-name title before readMetadata so that a title exists even if the lookup
     * throws. Any exception is discarded, and the fields keep whatever was assigned before the
     * failure.
     */
    public AudioMetadataReader(Activity activity, String filePath) {
        this.activity = activity;

        this.filePath = filePath;
        this.title = fileNameWithoutExtension(this.filePath);
        try {
            readMetadata();
        } catch (Exception e) {
        }
    }

    public final String fileNameWithoutExtension(String fn) {
        // "/music/song.mp3" gives "song"; a name without a dot is kept whole.
        int dot = fn.lastIndexOf('.');
        // Cuts from the character after the last slash up to the last dot, but only when that dot
        // comes after the slash. For "/a.b/track" the dot is at 2 and the slash at 4, so the
        // result runs to the end: "track".
        return fn.substring(fn.lastIndexOf('/') + 1, dot > fn.lastIndexOf('/') ? dot : fn.length());
    }

    /**
     * Returns the named column as a string, mapping both null and "" to null.
     * getColumnIndexOrThrow throws when the column is not in the cursor's projection.
     */
    public final String getStringColumn(Cursor cur, String column) {
        int columnIndex = cur.getColumnIndexOrThrow(column);
        String value = cur.getString(columnIndex);
        if (value == null || value.length() <= 0) {
            return null;
        }
        return value;
    }
}
