package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslateListener extends FloatingActionButton.a {
    public final BottomAppBar bar;
    public final int offset;

    public FabTranslateListener(BottomAppBar bar, int offset) {
        this.bar = bar;
        this.offset = offset;
    }

    @Override
    public void a(FloatingActionButton fab) {
        // The translation is applied before n is called with the nested listener.
        fab.setTranslationX(BottomAppBar.w(bar, offset));
        fab.n(
                new FloatingActionButton.a() {
                    @Override
                    public void b(FloatingActionButton fab) {
                        // Calls v(bar) from b, as the animator listeners do when an animation
                        // ends.
                        BottomAppBar.v(bar);
                    }
                }, true);
    }
}
