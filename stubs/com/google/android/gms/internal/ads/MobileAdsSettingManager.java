package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.dynamic.IObjectWrapper;

import h6.AdsInitListener;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mobile Ads settings manager. */
public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final List<AdsInitListener> initListeners = new ArrayList<>();
    public Remote remote;
    public final RequestConfiguration requestConfiguration = new RequestConfiguration();
    public InitializationStatus initializationStatus;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    // Makes the remote side once.
    public void connect(Context context) {
        if (remote == null) {
            remote = new Remote();
        }
    }

    public String getVersionString() {
        return "stand-in-1";
    }

    /** The remote side: with no adapters, initialization completes as soon as it is asked for. */
    public static final class Remote {
        private InitializationCallback initCallback;

        public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
            initCallback = callback;
        }

        public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
        }

        public void initialize() throws RemoteException {
            if (initCallback != null) {
                initCallback.onInitialized();
            }
        }

        public void setAppIdAndContext(String appId, IObjectWrapper context) throws RemoteException {
        }

        public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
        }
    }
}
