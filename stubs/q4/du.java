package q4;

import android.os.RemoteException;

import o3.m_2;

/** Stand-in for the Mobile Ads native ad loader built from a builder. No native ad ever loads. */
public final class du {
    private final eu builder;

    public du(eu builder) {
        this.builder = builder;
    }

    // Loads: none ever fills, so the builder's ad listener, if any, hears of the failure.
    public void f0(rt request) throws RemoteException {
        if (builder.adListener != null) {
            builder.adListener.a.c(new m_2(3, "No fill."));
        }
    }
}
