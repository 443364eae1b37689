package o3;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback: events of a shown ad. */
public abstract class l_2 {
    // The ad was dismissed.
    public void a() {
    }

    // The ad failed to show.
    public void b(a error) {
    }

    // The ad was shown.
    public void c() {
    }
}
