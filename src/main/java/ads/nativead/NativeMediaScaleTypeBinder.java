package ads.nativead;

import a1.t_2;

import android.os.RemoteException;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;

import q4.fy;
import q4.px;

public final class NativeMediaScaleTypeBinder implements px {
    public final NativeAdView adView;

    public final void setImageScaleType(ImageView.ScaleType scaletype) {
        fy delegate = adView.d;
        // A null scale type is skipped rather than passed to the delegate.
        if (delegate != null && scaletype != null) {
            try {
                // The scale type is wrapped before crossing the remote boundary.
                delegate.S3(new o4.b<>(scaletype));
            } catch (RemoteException remoteException) {
                t_2.t3("Unable to call setMediaViewImageScaleType on delegate", remoteException);
            }
        }
    }

    public NativeMediaScaleTypeBinder(NativeAdView adView) {
        this.adView = adView;
    }
}
