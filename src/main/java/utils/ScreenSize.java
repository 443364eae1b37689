package utils;

// Size in pixels of the square preview and of the rendered frames.
public final class ScreenSize {
    /**
     * Both values stay 0 until they are assigned.
     */
    public static int width;
    public static int height;

    private ScreenSize() {
    }
}
