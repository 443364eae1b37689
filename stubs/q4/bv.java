package q4;

/** Stand-in for a Mobile Ads flag and its value (a). */
public final class bv<T> {
    public final T a;

    public bv(T a) {
        this.a = a;
    }
}
