package solleto;

// Refreshes the theme list so its check mark follows the selected theme.
public final class ThemeChangeHelper {
    public static ThemeAdapter adapter;

    private ThemeChangeHelper() {
    }

    public static void notifyThemeChanged() {
        // Does nothing until a theme list has registered its adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
