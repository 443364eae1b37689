package q4;

import android.content.Context;
import android.os.RemoteException;

import h6.AdsInitListener;

import java.util.ArrayList;
import java.util.List;

import o3.p_2;

/**
 * Stand-in for the Mobile Ads settings manager: lock (b), initializing (d), initialized (e),
 * queued listeners (a_3), its remote side (c), request configuration (f) and status (g).
 */
public final class xt {
    private static xt instance;
    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public final List<AdsInitListener> a_3 = new ArrayList<>();
    public Remote c;
    public final p_2 f = new p_2();
    public vt g;

    public static synchronized xt a() {
        if (instance == null) {
            instance = new xt();
        }
        return instance;
    }

    public vt c() {
        return g;
    }

    // Makes the remote side once.
    public void d(Context context) {
        if (c == null) {
            c = new Remote();
        }
    }

    // The SDK version string.
    public String b() {
        return "stand-in-1";
    }

    /** The remote side: with no adapters, initialization completes as soon as it is asked for. */
    public static final class Remote {
        private wt initCallback;

        public void V2(wt callback) throws RemoteException {
            initCallback = callback;
        }

        public void y4(d60 adapterCreator) throws RemoteException {
        }

        public void b() throws RemoteException {
            if (initCallback != null) {
                initCallback.a();
            }
        }

        public void D2(String appId, o4.a context) throws RemoteException {
        }

        public void J2(mu configuration) throws RemoteException {
        }
    }
}
