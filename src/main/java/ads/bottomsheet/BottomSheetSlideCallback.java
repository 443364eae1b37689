package ads.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import n5.m_2;

/**
 * Keeps the behavior so slide events can be routed back to it.
 */
public class BottomSheetSlideCallback implements m_2 {
    public final BottomSheetBehavior bottomSheetBehavior;

    public BottomSheetSlideCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.bottomSheetBehavior = bottomSheetBehavior;
    }
}
