package o3;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads' banner AdView: a plain view that never fills. */
public final class i_2 extends FrameLayout {
    private g_2 adSize;
    private String adUnitId;
    private c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    // Loads an ad: none ever fills, so the listener hears of the failure and the view stays empty.
    public void a(f_2 request) {
        if (listener != null) {
            listener.c(new m_2(3, "No fill."));
        }
    }
}
