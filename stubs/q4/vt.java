package q4;

/** Stand-in for the Mobile Ads initialization status of the settings manager (a). */
public final class vt {
    public final xt a;

    public vt(xt a) {
        this.a = a;
    }
}
