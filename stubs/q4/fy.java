package q4;

import android.os.RemoteException;

/** Stand-in for the Mobile Ads NativeAdView delegate: takes media content and image scale type. */
public interface fy {
    void U2(o4.a mediaContent) throws RemoteException;

    void S3(o4.a scaleType) throws RemoteException;
}
