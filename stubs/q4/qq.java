package q4;

import android.content.Context;

/** Stand-in for the Mobile Ads app-open ad manager factory: builds a local xr. */
public final class qq {
    public qq(ar clientFactory, Context context, bq adSize, String adUnitId, d60 adapterCreator) {
    }

    public xr d(Context context, boolean remote) {
        return new xr();
    }
}
