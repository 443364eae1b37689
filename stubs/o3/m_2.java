package o3;

/** Stand-in for Google Mobile Ads' LoadAdError: the error a failed load reports. */
public final class m_2 extends a {
    public m_2(int code, String message) {
        super(code, message);
    }
}
