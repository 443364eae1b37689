package q4;

import android.os.RemoteException;

/** Stand-in for the Mobile Ads native loader builder: keeps its listeners and options, builds a du. */
public final class tr extends eu {
    public i90 nativeAdListener;
    public qx options;

    public void L4(i90 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void y1(qx options) throws RemoteException {
        this.options = options;
    }

    public void x1(rp listener) throws RemoteException {
        adListener = listener;
    }

    public du b() throws RemoteException {
        return new du(this);
    }
}
