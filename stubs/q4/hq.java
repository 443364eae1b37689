package q4;

/** Stand-in for the Mobile Ads app-open orientation parcel. */
public final class hq {
    public final int a;

    public hq(int a) {
        this.a = a;
    }
}
