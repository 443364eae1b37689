package q4;

import android.content.Context;

/** Stand-in for the Mobile Ads request-parcel factory: loaders here take the request as it is. */
public final class aq {
    public static final aq a = new aq();

    public rt a(Context context, rt request) {
        return request;
    }
}
