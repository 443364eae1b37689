package q4;

/** Stand-in for the Mobile Ads loaded app-open ad: its manager (a) and callback (b). None is ever loaded. */
public abstract class lk extends q3.a {
    public xr a;
    public er b;
}
