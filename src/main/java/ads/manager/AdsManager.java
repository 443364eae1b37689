/*
 * Keeps a banner and a native ad request going and places a loaded ad into a screen's container on
 * demand. Ad unit ids live in static fields that parseAdIds fills from saved JSON. Each load reads
 * them at request time, so parseAdIds has to run before getInstance or the constructor for the
 * saved ids to be used. The constructor starts both loads. showBanner and populateNativeAd each
 * attach the ready ad, clear its loaded flag and request the next one. Native ad assets are read
 * through the implementation object's remote interface, and a failed remote call is logged and
 * treated as a missing value.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ero.magicvideo.welvatix.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdLoaderBuilderFactory;
import com.google.android.gms.internal.ads.AdRequestBuilder;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.ClientApiFactory;
import com.google.android.gms.internal.ads.ClientRegistry;
import com.google.android.gms.internal.ads.MediaContentImpl;
import com.google.android.gms.internal.ads.NativeAdImpl;
import com.google.android.gms.internal.ads.NativeAdLoader;
import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdLoaderBuilder;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.nativead.NativeAdInfo;
import ads.nativead.NativeAdOptions;

/**
 * Loads and shows banner and native ads using the ad unit ids saved in the app.
 */

public class AdsManager {

    /**
     * Each id stays "NA" until parseAdIds finds the matching key, and parseAdIds writes "NA" back
     * whenever a key is absent from a parsed response.
     */
    public static String bannerAdUnitId = "NA";
    public static String interstitialAdUnitId = "NA";
    public static String nativeAdUnitId = "NA";
    public static String videoAdUnitId = "NA";

    /**
     * bannerView is the view of the newest request; bannerViewCopy holds the view handed to a
     * screen, so that view stays attached after loadBannerAd replaces bannerView.
     */
    public AdView bannerView, bannerViewCopy;
    /**
     * Parent that last received a banner; its children are removed before a newer banner is
     * placed.
     */
    public LinearLayout bannerContainer;
    /**
     * True only between a successful load of the current request and the next showBanner, so each
     * loaded banner is shown at most once.
     */
    public boolean bannerLoaded = false;
    /**
     * Set by getInstance on first use; the loads started by the constructor use the Activity from
     * that first call.
     */
    public static AdsManager instance;
    public NativeAdInfo nativeAd;
    /**
     * Both fields refer to the same Activity passed to the constructor.
     */
    public final Activity activity, hostActivity;
    public boolean nativeLoaded = false;


    /**
     * Loading starts right away, so the static ad unit ids must already be set.
     */
    public AdsManager(Activity activity) {
        hostActivity = activity;
        this.activity = hostActivity;
        loadBannerAd(activity);
        loadNativeAd(activity);
    }

    /**
     * Does nothing while a loaded banner is still waiting to be shown; otherwise replaces
     * bannerView with a fresh view and requests an ad for it.
     */
    public final void loadBannerAd(final Activity activity) {
        if (bannerLoaded) {

        } else {
            Log.e("BannerAds", " ===== google banner request");
            final AdView requested = new AdView(activity);
            bannerView = requested;
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Adaptive banner sizes take a width in density-independent pixels, e.g. 1080 px at
            // density 2.625 gives 411.43, which the int cast turns into 411 dp.
            int width = (int) (metrics.widthPixels / metrics.density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(activity, width);
            bannerView.setAdSize(adSize);
            bannerView.setAdUnitId(bannerAdUnitId);
            // Built from an empty builder, so the request carries no targeting or extras.
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("BANNER ADs", " ==== banner onAdFailedToLoad " + adError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    Log.e("BANNER ADs", " ==== banner loadedd ");
                    // Only a successful load of the latest request marks the banner ready;
                    // failures just log and leave it unset.
                    if (requested == bannerView) {
                        bannerLoaded = true;
                    }
                }

            });
            // The listener is attached before loading so the result of this request reaches it.
            bannerView.loadAd(adRequest);
        }

    }

    /**
     * Skips the request while nativeLoaded is true, meaning an ad is still waiting for
     * populateNativeAd. Otherwise it configures the loader step by step; a RemoteException at any
     * setter is logged and the remaining steps still run, so the load is attempted even with a
     * partly configured loader.
     */
    public final void loadNativeAd(final Activity context) {
        if (nativeLoaded) {

        } else {
            Log.e("NATIVE ADS", " ===== google native request");


            String adUnitId = AdsManager.nativeAdUnitId;

            // Throws with this message before any loader work if context is null.
            Preconditions.checkNotNull(context, "context cannot be null");
            ClientApiFactory clientFactory = ClientRegistry.INSTANCE.clientApiFactory;
            AdapterCreator adapterCreator = new AdapterCreator();
            NativeAdLoaderBuilder loaderDelegate = new AdLoaderBuilderFactory(clientFactory, context, adUnitId, adapterCreator).create(context, false);
            NativeAdInfo.OnLoadedListener nativeAdListener = new NativeAdInfo.OnLoadedListener() {
            };
            try {
                loaderDelegate.setNativeAdListener(new NativeAdLoadedListenerWrapper(nativeAdListener));
            } catch (RemoteException e) {
                AdsLog.error("Failed to add google native ad listener", e);
            }
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            // Video assets of the native ad begin playback muted.
            videoOptionsBuilder.startMuted = true;
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.videoOptions = videoOptions;
            NativeAdOptions adOptions = new NativeAdOptions(adOptionsBuilder);
            try {
                loaderDelegate.setNativeAdOptions(new NativeAdOptionsParcel(adOptions));
            } catch (RemoteException e) {
                AdsLog.error("Failed to specify native ad options", e);
            }
            AdListener adListener = new AdListener() {

            };
            try {
                loaderDelegate.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                AdsLog.error("Failed to set AdListener.", e);
            }
            // If building the real loader fails, a loader over an empty builder is used instead,
            // so the loadAd call below always has an object to call.
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(context, loaderDelegate.build(), AdRequestParcelFactory.INSTANCE);
            } catch (RemoteException e) {
                AdsLog.warn("Failed to build AdLoader.", e);
                AdLoaderBuilder emptyLoader = new AdLoaderBuilder();
                adLoader = new AdLoader(context, new NativeAdLoader(emptyLoader), AdRequestParcelFactory.INSTANCE);
            }
            AdRequestBuilder requestBuilder = new AdRequestBuilder();
            requestBuilder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequestData request = new AdRequestData(requestBuilder);
            try {
                // The request sent is created by the loader's own factory from the loader's
                // context and the request data.
                adLoader.loader.loadAd(adLoader.requestFactory.create(adLoader.context, request));
            } catch (RemoteException e) {
                AdsLog.warn("Failed to load ad.", e);
            }
        }
    }

    /**
     * Binds the waiting native ad into nativeAdContainer only when nativeLoaded is true, and in
     * every case calls loadNativeAd at the end, which requests a new ad unless one is still
     * waiting. The container's previous children are replaced by a freshly inflated ad layout.
     */
    public void populateNativeAd(final Activity context, final ViewGroup nativeAdContainer, TextView adLoadingText) {
        if (nativeLoaded) {
            if (adLoadingText != null) {
                adLoadingText.setVisibility(View.GONE);
            }
            NativeAdInfo nativeAd = this.nativeAd;
            nativeAdContainer.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            View nativeAdLayout = inflater.inflate(R.layout.ad_layout_google_nativeads, null);
            // Emptying the container first keeps repeated calls from stacking several ad layouts
            // in it.
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(nativeAdLayout);
            NativeAdView nativeAdView = nativeAdLayout.findViewById(R.id.uadview);
            MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
            // Every asset view is registered on the NativeAdView before setNativeAd is called at
            // the end.
            nativeAdView.setMediaView(mediaView);
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

            TextView headlineView = (TextView) nativeAdView.getHeadlineView();
            // The ad fields below are read through this implementation type, so nativeAd must be
            // a NativeAdImpl.
            NativeAdImpl nativeAdImpl = (NativeAdImpl) nativeAd;
            String headline;
            try {
                headline = nativeAdImpl.remote.getHeadline();
            } catch (RemoteException e) {
                AdsLog.warn("", e);
                headline = null;
            }
            // A null headline is set as-is instead of hiding the view, unlike the other text
            // assets.
            headlineView.setText(headline);
            MediaContentImpl mediaContent;
            try {
                if (nativeAdImpl.remote.getMediaContent() != null) {
                    mediaContent = new MediaContentImpl(nativeAdImpl.remote.getMediaContent());
                } else {
                    mediaContent = null;
                }
            } catch (RemoteException e) {
                AdsLog.warn("", e);
                mediaContent = null;
            }
            nativeAdView.getMediaView().setMediaContent(mediaContent);
            String body;
            try {
                body = nativeAdImpl.remote.getBody();
            } catch (RemoteException e) {
                AdsLog.warn("", e);
                body = null;
            }
            // Missing body, call to action, rating and advertiser use INVISIBLE, which keeps their
            // space in the layout; a missing icon uses GONE and collapses.
            if (body == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                TextView bodyView = (TextView) nativeAdView.getBodyView();
                String bodyText;
                try {
                    // The body is fetched a second time for the text; if this second remote call
                    // fails, the view is shown with no text. The call to action below follows the
                    // same pattern.
                    bodyText = nativeAdImpl.remote.getBody();
                } catch (RemoteException e) {
                    AdsLog.warn("", e);
                    bodyText = null;
                }
                bodyView.setText(bodyText);
            }
            String callToAction;
            try {
                callToAction = nativeAdImpl.remote.getCallToAction();
            } catch (RemoteException e) {
                AdsLog.warn("", e);
                callToAction = null;
            }
            if (callToAction == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                TextView callToActionView = (TextView) nativeAdView.getCallToActionView();
                String callToActionText;
                try {
                    callToActionText = nativeAdImpl.remote.getCallToAction();
                } catch (RemoteException e) {
                    AdsLog.warn("", e);
                    callToActionText = null;
                }
                callToActionView.setText(callToActionText);
            }
            if (nativeAdImpl.icon == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdImpl.icon.drawable);
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            // Star rating is read through the NativeAdInfo accessor rather than the remote
            // interface; null means the ad has no rating.
            if (nativeAd.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            String advertiserCheck;
            try {
                advertiserCheck = nativeAdImpl.remote.getAdvertiser();
            } catch (RemoteException e) {
                AdsLog.warn("", e);
                advertiserCheck = null;
            }
            if (advertiserCheck == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                TextView advertiserView = (TextView) nativeAdView.getAdvertiserView();
                String advertiser = null;
                try {
                    advertiser = nativeAdImpl.remote.getAdvertiser();
                } catch (RemoteException e) {
                    AdsLog.warn("", e);
                }
                advertiserView.setText(advertiser);
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // setNativeAd comes last, after every asset view has been registered and filled.
            nativeAdView.setNativeAd(nativeAd);
            // Clearing the flag lets the loadNativeAd call below start a new request, so the same
            // ad is not bound again.
            nativeLoaded = false;
        }
        loadNativeAd(context);
    }

    /**
     * Reads the cached server response saved under "responseString" and copies the four ad unit
     * ids from the first element of its result array. A status other than 200, or a parse failure
     * before the id assignments, such as invalid JSON, a missing status or an empty result array,
     * leaves the ids unchanged.
     */
    public static void parseAdIds(Context context) {
        try {
            SharedPreferences pref = context.getSharedPreferences("PIPVIDEO", Context.MODE_PRIVATE);
            String string_json = pref.getString("responseString", "");
            try {
                JSONObject jsonObject = new JSONObject(string_json);
                if (200 == jsonObject.getInt("status")) {
                    JSONArray jsonArrayResult = jsonObject.getJSONArray("result");
                    JSONObject jsonObject_data = jsonArrayResult.getJSONObject(0);

                    bannerAdUnitId = jsonObject_data.has("admob_banner") ? jsonObject_data.getString("admob_banner") : "NA";
                    interstitialAdUnitId = jsonObject_data.has("admob_interstitial") ? jsonObject_data.getString("admob_interstitial") : "NA";
                    nativeAdUnitId = jsonObject_data.has("admob_native") ? jsonObject_data.getString("admob_native") : "NA";
                    videoAdUnitId = jsonObject_data.has("admob_video") ? jsonObject_data.getString("admob_video") : "NA";

                    if (jsonObject_data.has("fb_banner")) {
                        jsonObject_data.getString("fb_banner");
                    }
                    if (jsonObject_data.has("fb_interstitial")) {
                        jsonObject_data.getString("fb_interstitial");
                    }
                    if (jsonObject_data.has("fb_banner_native")) {
                        jsonObject_data.getString("fb_banner_native");
                    }
                    if (jsonObject_data.has("fb_video")) {
                        jsonObject_data.getString("fb_video");
                    }

                    if (jsonObject_data.has("al_banner")) {
                        jsonObject_data.getString("al_banner");
                    }
                    if (jsonObject_data.has("al_interstitial")) {
                        jsonObject_data.getString("al_interstitial");
                    }

                    if (jsonObject_data.has("extra")) {
                        jsonObject_data.getString("extra");
                    }
                }
            } catch (JSONException e) {
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates the manager, and with it the first banner and native requests, on the first call
     * only; later calls return that instance and ignore their activity argument.
     */
    public static AdsManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdsManager(activity);
        }
        return instance;
    }

    /**
     * Moves the waiting banner into bannerParent if one is loaded, then always calls loadBannerAd,
     * which requests a replacement once the flag has been cleared.
     */
    public void showBanner(Activity activity, LinearLayout bannerParent, TextView loadingAdHeaderTextView) {
        if (bannerLoaded) {
            // Keeps the shown view, since loadBannerAd below assigns a new view to bannerView.
            bannerViewCopy = bannerView;
            if (loadingAdHeaderTextView != null) {
                loadingAdHeaderTextView.setVisibility(View.GONE);
            }
            if (bannerParent != null) {
                // The previous parent is emptied so the older banner is detached when a newer one
                // is placed.
                if (bannerContainer != null)
                    bannerContainer.removeAllViews();
                bannerParent.removeAllViews();
                bannerParent.addView(bannerViewCopy);
                bannerContainer = bannerParent;
            }
            // Cleared even when bannerParent is null, so a call without a parent still uses up the
            // loaded banner.
            bannerLoaded = false;

        }
        loadBannerAd(activity);
    }
}
