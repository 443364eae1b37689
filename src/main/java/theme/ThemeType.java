package theme;

import com.ero.magicvideo.welvatix.R;

/**
 * The slideshow themes. Each has a thumbnail, a bundled track and its own transition between two
 * pictures.
 */
public enum ThemeType {
    /**
     * Declaration order matters: a theme's place in values() is its row in the theme list, so
     * SLIDE is row 1.
     */
    ALL_SPD(R.drawable.theme_all_spd, R.raw.theme_all_spd),
    SLIDE(R.drawable.theme_slide, R.raw.theme_slide);

    private final int thumbnail;
    private final int resourceId;

    /**
     * The thumbnail is a drawable and the track is a raw resource.
     */
    ThemeType(int thumbnail, int resourceId) {
        this.thumbnail = thumbnail;
        this.resourceId = resourceId;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public int getResourceId() {
        return resourceId;
    }
}
