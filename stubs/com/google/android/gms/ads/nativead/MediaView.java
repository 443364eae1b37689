package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ads.nativead.NativeMediaContentBinder;

import com.google.android.gms.ads.MediaContent;

/** Stand-in for Google Mobile Ads' MediaView: a plain view handing its content to its ad view. */
public final class MediaView extends FrameLayout {
    NativeMediaContentBinder contentBinder;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        if (contentBinder != null) {
            contentBinder.setMediaContent(mediaContent);
        }
    }
}
