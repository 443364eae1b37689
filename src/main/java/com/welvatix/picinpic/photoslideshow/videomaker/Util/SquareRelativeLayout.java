/*
 * A relative layout that measures itself and its children as a square sized by the smaller
 * incoming spec.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpecs, int heightMeasureSpecs) {
        // Measure as a square using the spec with the smaller size
        if (MeasureSpec.getSize(widthMeasureSpecs) < MeasureSpec.getSize(heightMeasureSpecs)) {
            // The whole spec is reused, mode included, so width 400 and height 600 measure both
            // sides with the 400 width spec. When the sizes are equal, the height spec is used.
            super.onMeasure(widthMeasureSpecs, widthMeasureSpecs);
        }else {
            super.onMeasure(heightMeasureSpecs, heightMeasureSpecs);
        }
    }
}
