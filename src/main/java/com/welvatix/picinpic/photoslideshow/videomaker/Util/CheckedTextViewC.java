/*
 * A checked text view that always draws with one font loaded from the app's assets, except in the
 * layout editor.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class CheckedTextViewC extends AppCompatCheckedTextView {
    public CheckedTextViewC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        if (isInEditMode())
        {
            return;
        }
        // Both the passed typeface and the style are ignored, and the asset font is loaded again
        // on every call.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"font/ROBOTO-REGULAR_0.TTF"));
    }
}
