package app.resources;

/** Material theme attributes the app reads. */
public final class MaterialAttr {
    /**
     * An attribute id, not a colour; resolve it against a theme.
     */
    public static final int colorSurface = com.google.android.material.R.attr.colorSurface;
}
