/*
 * A square image view whose side is the smaller of the measured width and height.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // After normal measuring, both sides are clamped to the smaller one. For example, 300 by
        // 200 becomes 200 by 200, and equal sizes are kept as they are.
        if (width < height)
            setMeasuredDimension(width, width);
        else
            setMeasuredDimension(height, height);
    }

}
