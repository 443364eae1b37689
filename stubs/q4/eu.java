package q4;

/** Stand-in for a Mobile Ads native loader builder with no listeners (an AdLoader's fallback). */
public class eu {
    public rp adListener;
}
