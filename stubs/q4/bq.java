package q4;

/** Stand-in for the Mobile Ads ad size parcel of an app-open ad. */
public final class bq {
    public static bq b() {
        return new bq();
    }
}
