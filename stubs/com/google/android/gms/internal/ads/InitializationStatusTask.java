package com.google.android.gms.internal.ads;

import h6.AdsInitListener;

/** Stand-in for the Mobile Ads task that hands the settings manager's status to a listener. */
public final class InitializationStatusTask implements Runnable {
    private final MobileAdsSettingManager settingManager;
    private final AdsInitListener listener;

    public InitializationStatusTask(MobileAdsSettingManager settingManager, AdsInitListener listener) {
        this.settingManager = settingManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settingManager.initializationStatus);
    }
}
