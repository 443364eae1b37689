package q3;

import o3.m_2;

/** Stand-in for Google Mobile Ads' AppOpenAd and its load callback (a_2). No app-open ad ever loads. */
public abstract class a {
    public abstract static class a_2 {
        // The load failed.
        public void a(m_2 error) {
        }

        // The load gave this ad.
        public void b(Object ad) {
        }
    }
}
