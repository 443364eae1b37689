package ads.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import s5.g_2;

public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior bottomSheetBehavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior bottomSheetBehavior) {
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must run on float values, or this cast fails.
        float animatedValue = (Float) animator.getAnimatedValue();
        g_2 bottomSheetCallback = bottomSheetBehavior.j;
        // The callback is optional; updates are dropped while none is set.
        if (bottomSheetCallback != null) {
            bottomSheetCallback.r(animatedValue);
        }
    }
}
