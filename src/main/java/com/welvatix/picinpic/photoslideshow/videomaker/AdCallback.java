package com.welvatix.picinpic.photoslideshow.videomaker;

import a6.a;

public final class AdCallback extends a {
    @Override
    public boolean a(int errCode, String errMsg) {
        return false;
    }
}
