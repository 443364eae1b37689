package theme;

public final class ThemeConfig {
    // Frames rendered for one transition between two pictures.
    public static final float progressUnit = 25.0f;

    /**
     * Holds constants only, so it has no instances.
     */
    private ThemeConfig() {
    }
}
