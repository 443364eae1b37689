package q4;

/** Stand-in for the Mobile Ads registry: the one instance (d) and its flag reader (c). */
public final class dr {
    public static final dr d = new dr();
    public final kv c = new kv();
}
