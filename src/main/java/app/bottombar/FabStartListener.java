package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabStartListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public FabStartListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The start event is forwarded to c0 before the FAB is moved.
        bar.c0.onAnimationStart(animation);
        FloatingActionButton fab = bar.B();
        // B() may return null; then no translation is applied.
        if (fab != null) {
            fab.setTranslationX(BottomAppBar.y(bar));
        }
    }
}
