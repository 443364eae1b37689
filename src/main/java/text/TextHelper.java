/*
 * Static helpers that start or join StringBuilder text and inflate a layout; create and build
 * return a new builder, while appendAll adds each part, in order, to the builder it is given.
 */
package text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class TextHelper {
    private TextHelper() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder build(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static void appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // The inflater comes from the parent's context, but the view is inflated against root,
        // which may differ from parent; attach decides whether the view is added to root.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
