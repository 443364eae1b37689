package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomBarAnimatorAdapter extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomBarAnimatorAdapter(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // BottomBarEndAnimator makes the same W increment when an animation starts.
        bar.W++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Same end call as BottomBarEndAnimator, which also clears S.
        BottomAppBar.v(bar);
    }
}
