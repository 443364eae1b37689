package q4;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import ads.nativead.NativeAdInfo;

/** Stand-in for the Mobile Ads loaded native ad: its remote side (a) and icon (c). None is ever loaded. */
public abstract class h90 extends NativeAdInfo {
    public Remote a;
    public Image c;

    public interface Remote {
        String b() throws RemoteException; // headline

        o4.a A() throws RemoteException; // media content

        String e() throws RemoteException; // body

        String k() throws RemoteException; // call to action

        String h() throws RemoteException; // advertiser
    }

    public static final class Image {
        public Drawable b_3;
    }
}
