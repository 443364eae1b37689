package ads.nativead;

import a1.t_2;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAdView;

import o3.n_2;

import q4.au;
import q4.fy;

/** Passes media content of a native ad to the delegate of a {@link NativeAdView}. */
public final class NativeMediaContentBinder {
    public final NativeAdView adView;

    /**
     * Sets the {@link n_2} to display on the delegate.
     *
     * @param mediaContent The {@link n_2} to display, or null to clear it.
     */
    public final void setMediaContent(n_2 mediaContent) {
        fy delegate = adView.d;
        // With no delegate attached the call is silently dropped.
        if (delegate != null) {
            try {
                // Only media content wrapped as au can be unwrapped for the delegate; any other
                // type is logged and ignored.
                if (mediaContent instanceof au) {

                    delegate.U2(((au) mediaContent).a);

                } else if (mediaContent == null) {
                    delegate.U2(null);
                } else {
                    t_2.X2("Use MediaContent provided by NativeAd.getMediaContent");
                }
            } catch (RemoteException re) {
                t_2.t3("Unable to call setMediaContent on delegate", re);
            }
        }
    }

    public NativeMediaContentBinder(NativeAdView adView) {
        this.adView = adView;
    }
}
