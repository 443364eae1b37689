package q4;

import android.content.Context;

/** Stand-in for the Mobile Ads mediation initializer (b): there are no adapters to start. */
public final class z50 {
    public static z50 b;

    public void a(Context context, String appId) {
    }
}
