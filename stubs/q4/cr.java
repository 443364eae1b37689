package q4;

/** Stand-in for the Mobile Ads client registry: the one instance (f) and its client factory (b). */
public final class cr {
    public static final cr f = new cr();
    public final ar b = new ar();
}
