package q4;

/** Stand-in for the Mobile Ads parcel of native ad options. */
public final class qx {
    public final r3.c_2 a;

    public qx(r3.c_2 a) {
        this.a = a;
    }
}
