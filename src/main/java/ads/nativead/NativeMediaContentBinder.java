package ads.nativead;

import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.MediaContentImpl;
import com.google.android.gms.internal.ads.NativeAdViewDelegate;

/** Passes media content of a native ad to the delegate of a {@link NativeAdView}. */
public final class NativeMediaContentBinder {
    public final NativeAdView adView;

    /**
     * Sets the {@link MediaContent} to display on the delegate.
     *
     * @param mediaContent The {@link MediaContent} to display, or null to clear it.
     */
    public final void setMediaContent(MediaContent mediaContent) {
        NativeAdViewDelegate delegate = adView.delegate;
        // With no delegate attached the call is silently dropped.
        if (delegate != null) {
            try {
                // Only MediaContentImpl media can be unwrapped for the delegate; any other
                // type is logged and ignored.
                if (mediaContent instanceof MediaContentImpl) {

                    delegate.setMediaContent(((MediaContentImpl) mediaContent).mediaContent);

                } else if (mediaContent == null) {
                    delegate.setMediaContent(null);
                } else {
                    AdsLog.warn("Use MediaContent provided by NativeAd.getMediaContent");
                }
            } catch (RemoteException re) {
                AdsLog.warn("Unable to call setMediaContent on delegate", re);
            }
        }
    }

    public NativeMediaContentBinder(NativeAdView adView) {
        this.adView = adView;
    }
}
