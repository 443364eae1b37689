/*
 * Forwards an image scale type for a native ad's media to the NativeAdView's delegate, wrapped for
 * the remote call.
 */
package ads.nativead;

import android.os.RemoteException;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.ImageScaleTypeListener;
import com.google.android.gms.internal.ads.NativeAdViewDelegate;

public final class NativeMediaScaleTypeBinder implements ImageScaleTypeListener {
    public final NativeAdView adView;

    public final void setImageScaleType(ImageView.ScaleType scaletype) {
        NativeAdViewDelegate delegate = adView.delegate;
        // Does nothing when the view has no delegate or the scale type is null; a RemoteException
        // is logged, not thrown.
        if (delegate != null && scaletype != null) {
            try {
                delegate.setImageScaleType(ObjectWrapper.wrap(scaletype));
            } catch (RemoteException remoteException) {
                AdsLog.warn("Unable to call setMediaViewImageScaleType on delegate", remoteException);
            }
        }
    }

    public NativeMediaScaleTypeBinder(NativeAdView adView) {
        this.adView = adView;
    }
}
