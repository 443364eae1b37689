package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads initialization status of the settings manager. */
public final class InitializationStatus {
    public final MobileAdsSettingManager settingManager;

    public InitializationStatus(MobileAdsSettingManager settingManager) {
        this.settingManager = settingManager;
    }
}
