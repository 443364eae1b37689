package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

import r6.d_2;

/** Stand-in for JCVideoPlayer's standard player view: the plain player of r6.d_2, from a layout. */
public class JCVideoPlayerStandard extends d_2 {
    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
