package q4;

import ads.nativead.NativeAdInfo;

/** Stand-in for the Mobile Ads wrapper of the app's native-ad-loaded listener. */
public final class i90 {
    public final NativeAdInfo.OnLoadedListener a;

    public i90(NativeAdInfo.OnLoadedListener a) {
        this.a = a;
    }
}
