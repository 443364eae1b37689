package q4;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Mobile Ads main-thread handler (b). */
public final class ag0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
