package o3;

/** Stand-in for Google Mobile Ads' AdListener: ad events, ignored unless overridden. */
public abstract class c_2 {
    // The ad failed to load.
    public void c(m_2 error) {
    }

    // The ad loaded.
    public void e() {
    }
}
