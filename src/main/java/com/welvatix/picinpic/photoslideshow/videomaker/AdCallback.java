/*
 * An ads error handler that returns false for every error code and message; MyApplication
 * registers it at startup.
 */
package com.welvatix.picinpic.photoslideshow.videomaker;

import com.google.android.gms.internal.ads.ErrorHandler;

public final class AdCallback extends ErrorHandler {
    @Override
    public boolean handle(int errCode, String errMsg) {
        return false;
    }
}
