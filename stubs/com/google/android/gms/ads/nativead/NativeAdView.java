/*
 * The asset views and the ad are only kept in fields, whereas the library's NativeAdView also
 * registers them with its delegate so that clicks and impressions are tracked.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ads.nativead.NativeAdInfo;
import ads.nativead.NativeMediaContentBinder;

import com.google.android.gms.internal.ads.NativeAdViewDelegate;

/** Stand-in for Google Mobile Ads' NativeAdView: a plain view that keeps its asset views and ad. */
public final class NativeAdView extends FrameLayout {
    // The remote delegate; the stand-in has no remote side, so it stays unset unless given one.
    public NativeAdViewDelegate delegate;
    private MediaView mediaView;
    private View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView,
            storeView, advertiserView;
    private NativeAdInfo nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
        mediaView.contentBinder = new NativeMediaContentBinder(this);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setNativeAd(NativeAdInfo nativeAd) {
        this.nativeAd = nativeAd;
    }
}
