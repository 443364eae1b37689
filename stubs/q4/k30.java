package q4;

/** Stand-in for the Mobile Ads loaded interstitial and its manager (c). None is ever loaded. */
public abstract class k30 extends y3.a {
    public xr c;
}
