package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class ActionMenuRestoreListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int targetLeft;
    public final boolean animate;
    /**
     * Never reset, so after one cancel this listener skips x on every later end.
     */
    public boolean cancelled;

    public ActionMenuRestoreListener(BottomAppBar bar, ActionMenuView menuView, int targetLeft, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.targetLeft = targetLeft;
        this.animate = animate;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animator calls onAnimationEnd after onAnimationCancel, so this flag is what keeps x from
        // running.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            BottomAppBar.x(bar, menuView, targetLeft, animate);
        }
    }
}
