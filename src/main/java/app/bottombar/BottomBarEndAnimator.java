package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomBarEndAnimator extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomBarEndAnimator(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.v(bar);
        // Unlike BottomBarAnimatorAdapter, S is also cleared after v runs.
        bar.S = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bar.W++;
    }
}
