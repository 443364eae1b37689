package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the Mobile Ads media content: wraps the remote media object. */
public final class MediaContentImpl implements MediaContent {
    public final IObjectWrapper mediaContent;

    public MediaContentImpl(IObjectWrapper mediaContent) {
        this.mediaContent = mediaContent;
    }
}
