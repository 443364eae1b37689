package q4;

import android.content.Context;

/** Stand-in for the Mobile Ads native loader builder factory: builds a local tr. */
public final class uq {
    public uq(ar clientFactory, Context context, String adUnitId, d60 adapterCreator) {
    }

    public tr d(Context context, boolean remote) {
        return new tr();
    }
}
