/*
 * A square image view that always sets its height equal to its own measured width.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Text;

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
        // The height spec is ignored, so a view measured 240 wide ends up 240 by 240.
        setMeasuredDimension(width, width); //Make Square

    }

}
