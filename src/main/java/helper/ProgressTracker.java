package helper;

import android.view.View;

/**
 * Only holds the Listener interface and cannot be created.
 */
public final class ProgressTracker {
    private ProgressTracker() {
    }

    // Called with the tapped row of a list.
    public interface Listener {
        void onItemClick(View view, int position);
    }
}
