package y3;

import o3.m_2;

/** Stand-in for Google Mobile Ads' InterstitialAdLoadCallback. */
public abstract class b {
    // The load failed.
    public void a(m_2 error) {
    }

    // The load gave this ad.
    public void b(Object ad) {
    }
}
