package com.google.android.gms.internal.ads;

import h6.AdsInitListener;

/** Stand-in for the Mobile Ads end-of-initialization callback: tells every queued listener. */
public final class InitializationCallback {
    private final MobileAdsSettingManager settingManager;

    public InitializationCallback(MobileAdsSettingManager settingManager) {
        this.settingManager = settingManager;
    }

    public void onInitialized() {
        synchronized (settingManager.lock) {
            settingManager.isInitializing = false;
            settingManager.isInitialized = true;
            settingManager.initializationStatus = new InitializationStatus(settingManager);
            for (AdsInitListener listener : settingManager.initListeners) {
                listener.onInitializationComplete(settingManager.initializationStatus);
            }
            settingManager.initListeners.clear();
        }
    }
}
