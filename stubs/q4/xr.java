package q4;

import android.os.RemoteException;

import o3.m_2;

/** Stand-in for the Mobile Ads full-screen ad manager. No ad ever loads, so none is ever shown. */
public final class xr {
    private hq orientation;
    private kk loadCallback;
    private er contentCallback;

    public void I1(hq orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void n2(kk loadCallback) throws RemoteException {
        this.loadCallback = loadCallback;
    }

    public void J0(er contentCallback) throws RemoteException {
        this.contentCallback = contentCallback;
    }

    // Loads: none ever fills, so the load callback, if any, hears of the failure.
    public void f0(rt request) throws RemoteException {
        if (loadCallback != null) {
            loadCallback.a.a(new m_2(3, "No fill."));
        }
    }

    // Shows the loaded ad over the wrapped activity: there is none, so the show fails.
    public void f1(o4.a activity, er callback) throws RemoteException {
        if (callback.c != null) {
            callback.c.b(new o3.a(0, "No ad to show."));
        }
    }
}
