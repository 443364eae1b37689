package o3;

/**
 * Stand-in for Google Mobile Ads' RequestConfiguration: the child-directed (a) and under-age (b)
 * tags, -1 while unspecified.
 */
public final class p_2 {
    public int a = -1;
    public int b = -1;
}
