/*
 * Shows one native ad (app-install or content format) as a full-screen overlay that starts hidden
 * and is shown or hidden on request. LoadNativeAd builds an AdLoader whose format callbacks call
 * the matching populate method. That method moves the shared content views into the matching ad
 * view and binds the ad's text and images. It then records the loaded type, notifies the listener
 * and starts a timer that clears the type later. ShowInterstitial stops that timer and makes the
 * overlay visible, and CloseInterstititial or the loader's close callback hides it again. The
 * listener must be set before LoadNativeAd, because every callback calls it directly.
 */
package com.helper.nativeads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dalridex.classes.AppClass;
import com.dalridex.classes.R;

public class AdMobNativeFullScreenInterstitial extends RelativeLayout {
    public static long interstitialBlockTime = 2000;

    AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;
    View dialog_x;
    Context context;
    /**
     * 3540000 ms is 59 minutes. If an ad stays loaded but unshown that long, the runnable clears
     * the loaded type and isNativeAdLoaded turns false.
     */
    long timeForAdmobInvalidation = 3540000;
    Handler handlerForAdmobInvalidation = new Handler();

    /**
     * Only forgets the loaded type. The ad object stays alive and its view keeps its visibility
     * until destroyAds or the next load.
     */
    Runnable runnableForAdmobInvalidation = new Runnable() {
        @Override
        public void run() {
            loadedNativeDialogAdType = null;
        }
    };


    public AdMobNativeFullScreenInterstitial(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();

    }

    /**
     * The old pending run is removed first, so at most one invalidation is queued and its delay
     * counts from this call.
     */
    private void StartInvalidationHandler() {
        StopInvalidationHandler();
        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }

    private void StopInvalidationHandler() {
        try {
            handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
        } catch (Exception e) {

        }
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface adMobNativeFullScreenInterface) {
        this.adMobNativeFullScreenInterface = adMobNativeFullScreenInterface;
    }

    /**
     * Initialize Views and Listeners
     */
    private void init() {
        //Attach the layout to this RelativeLayout
        View root = View.inflate(context, R.layout.native_fullscreen_interstitial, this);

        // The wrapper receives every touch on the overlay, so taps never reach views beneath it
        // while the ad is shown.
        main_view_wrapper = root.findViewById(R.id.main_view_wrapper);
        main_view_wrapper.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //If a touch event occurs make sure we do not touch the underlying RelativeLayout
                return true;
            }
        });
        native_install_ad_wrap = (NativeAppInstallAdView) root.findViewById(R.id.native_install_ad_wrap);
        native_content_ad_wrap = (NativeContentAdView) root.findViewById(R.id.native_content_ad_wrap);
        ad_headline = (TextView) root.findViewById(R.id.ad_headline);
        // Selecting the headline and body lets a marquee ellipsize setting from the layout scroll
        // text that is too long.
        ad_headline.setSelected(true);
        ad_body = (TextView) root.findViewById(R.id.ad_body);
        ad_body.setSelected(true);
        ad_call_to_action = (TextView) root.findViewById(R.id.ad_call_to_action);
        continueButtonBg = (ImageView) root.findViewById(R.id.continueButtonBg);
        // mutate() gives this view its own drawable, so the MULTIPLY tint with officialColor does
        // not spread to other users of the same resource.
        continueButtonBg.getDrawable().mutate().setColorFilter(android.support.v4.content.ContextCompat.getColor(AppClass.appContext, R.color.officialColor), android.graphics.PorterDuff.Mode.MULTIPLY);
        ad_icon = (ImageView) root.findViewById(R.id.ad_icon);
        ad_image = (ImageView) root.findViewById(R.id.ad_image);
        // These two lookups search this view's tree, which already holds the inflated layout
        // because it was inflated into this.
        ad_content_wrap = findViewById(R.id.ad_content_wrap);
        dialog_x = findViewById(R.id.tap_to_continue_label);
        dialog_x.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseInterstititial();
            }
        });
        // The overlay stays hidden until ShowInterstitial makes it visible.
        this.setVisibility(GONE);
    }

    public void onDestroy() {
        // The timer is cancelled first so the runnable cannot run after the ads are destroyed.
        StopInvalidationHandler();
        destroyAds();
    }

    /**
     * Each destroy call has its own try, so a format that never loaded (null field) does not stop
     * the other from being destroyed. Both ad views are then hidden and no type counts as loaded.
     */
    private void destroyAds() {

        try {
            nativeContentAd.destroy();
        } catch (Exception e) {

        }
        try {
            nativeInstallAd.destroy();
        } catch (Exception e) {

        }

        native_content_ad_wrap.setVisibility(GONE);
        native_install_ad_wrap.setVisibility(GONE);
        loadedNativeDialogAdType = null;


    }

    AdLoader adLoader;
    AdLoader.Builder builder;
    private NativeContentAd nativeContentAd;
    private NativeAppInstallAd nativeInstallAd;
    private String nativeAdID;

    /**
     * Called from the install-ad load callback. Throws if the ad has no images, since get(0) runs
     * unchecked; the caller reports that as a failed load, and the loaded type stays null.
     */
    public void populateNativeInstallAdView() {
        VideoController vc = nativeInstallAd.getVideoController();

        {

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });


            native_install_ad_wrap.setHeadlineView(ad_headline);
            native_install_ad_wrap.setBodyView(ad_body);
            // The tinted background image, not the ad_call_to_action text, is registered as the
            // call-to-action view. Taps on it are therefore what the SDK treats as the ad's
            // action.
            native_install_ad_wrap.setCallToActionView(continueButtonBg);
            native_install_ad_wrap.setIconView(ad_icon);
            native_install_ad_wrap.setImageView(ad_image);

            // Populate the Ad view with the Ad Assets.
            ad_headline.setText(nativeInstallAd.getHeadline());
            ad_body.setText(nativeInstallAd.getBody());
            ad_call_to_action.setText(nativeInstallAd.getCallToAction());

            NativeAd.Image icon = nativeInstallAd.getIcon();
            NativeAd.Image image = nativeInstallAd.getImages().get(0);
            // The icon is made visible again because a previous content ad without a logo may have
            // hidden the same ImageView.
            ad_icon.setVisibility(VISIBLE);
            // A missing icon makes this line throw, and the load callback reports that as a failed
            // load.
            ad_icon.setImageDrawable(icon.getDrawable());
            ad_image.setImageDrawable(image.getDrawable());
            vc.hasVideoContent();


        }

        // ad_content_wrap is one view shared by both ad views, and a view can have only one
        // parent. It is detached from wherever it sits now (the layout or the other ad view)
        // before being added here. A missing parent throws and is ignored.
        try {
            ((ViewGroup) ad_content_wrap.getParent()).removeView(ad_content_wrap);
        } catch (Exception e) {

        }

        native_install_ad_wrap.addView(ad_content_wrap);
        // The ad is attached only after the asset views are registered and placed inside this ad
        // view, so the SDK can find them.
        native_install_ad_wrap.setNativeAd(nativeInstallAd);
        native_install_ad_wrap.setVisibility(VISIBLE);
        loadedNativeDialogAdType = NativeDialogAdType.INSTALL_AD;
        adMobNativeFullScreenInterface.onInterstitialLoaded(loadedNativeDialogAdType);
        StartInvalidationHandler();
    }

    /**
     * Mirrors populateNativeInstallAdView for content ads, with one difference: the logo is
     * optional, and without one the icon view is hidden. An ad without images throws at get(0);
     * the load callback reports that as a failure, and the loaded type stays null.
     */
    public void populateNativeContentAdView() {
        VideoController vc = nativeContentAd.getVideoController();

        {

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });


            native_content_ad_wrap.setHeadlineView(ad_headline);
            native_content_ad_wrap.setBodyView(ad_body);
            native_content_ad_wrap.setCallToActionView(continueButtonBg);
            native_content_ad_wrap.setLogoView(ad_icon);
            native_content_ad_wrap.setImageView(ad_image);


            // Populate the Ad view with the Ad Assets.
            ad_headline.setText(nativeContentAd.getHeadline());
            ad_body.setText(nativeContentAd.getBody());
            ad_call_to_action.setText(nativeContentAd.getCallToAction());

            NativeAd.Image logo = nativeContentAd.getLogo();
            if (logo != null) {
                ad_icon.setImageDrawable(logo.getDrawable());
                ad_icon.setVisibility(VISIBLE);
            } else {
                ad_icon.setVisibility(GONE);
            }

            NativeAd.Image image = nativeContentAd.getImages().get(0);

            ad_image.setImageDrawable(image.getDrawable());
            vc.hasVideoContent();


        }

        try {
            ((ViewGroup) ad_content_wrap.getParent()).removeView(ad_content_wrap);
        } catch (Exception e) {

        }
        native_content_ad_wrap.addView(ad_content_wrap);


        native_content_ad_wrap.setNativeAd(nativeContentAd);
        native_content_ad_wrap.setVisibility(VISIBLE);
        // The type is set only after every binding step has succeeded. A throw anywhere earlier
        // leaves isNativeAdLoaded false.
        loadedNativeDialogAdType = NativeDialogAdType.CONTENT_AD;
        adMobNativeFullScreenInterface.onInterstitialLoaded(loadedNativeDialogAdType);
        // The expiry timer starts when an ad is ready, not when it is shown; ShowInterstitial
        // cancels it.
        StartInvalidationHandler();

    }

    /**
     * Earlier ads are destroyed, and the type cleared, even when activity is null. In that case
     * the method returns without calling the listener. Both formats are requested, so whichever
     * format the server returns fills its own view.
     */
    public void LoadNativeAd(Activity activity, String nativeAdID) {
        destroyAds();
        if (activity == null)
            return;
        this.activity = activity;
        this.nativeAdID = nativeAdID;
        builder = new AdLoader.Builder(activity, this.nativeAdID);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                nativeInstallAd = ad;

                // Any exception while binding the install ad is turned into
                // onInterstitialFailedToLoad instead of escaping the SDK callback.
                try {
                    populateNativeInstallAdView();
                } catch (Exception e) {
                    adMobNativeFullScreenInterface.onInterstitialFailedToLoad();

                }

            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                nativeContentAd = ad;

                try {
                    populateNativeContentAdView();
                } catch (Exception e) {
                    adMobNativeFullScreenInterface.onInterstitialFailedToLoad();

                }


            }
        });

        // Video assets start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Load failure, open and close are forwarded to the listener; a close also hides the
        // overlay through CloseInterstititial.
        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                CloseInterstititial();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                adMobNativeFullScreenInterface.OnNativeOpened();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // Cancels any timer left from an earlier load. A new one starts only when the new ad has
        // been populated.
        StopInvalidationHandler();
    }


    /**
     * Callbacks to the owner: load outcome with its format, shown, closed, and ad opened.
     */
    public interface AdMobNativeFullScreenInterface {
        void onInterstitialLoaded(NativeDialogAdType nativeDialogAdType);

        void onInterstitialFailedToLoad();

        void onInterstitialClosed();

        void onInterstitalShown();

        void OnNativeOpened();
    }

    private Activity activity;

    TextView ad_headline;
    TextView ad_body;
    TextView ad_call_to_action;
    private NativeAppInstallAdView native_install_ad_wrap;
    private NativeContentAdView native_content_ad_wrap;
    ImageView continueButtonBg;
    ImageView ad_icon;
    ImageView ad_image;
    View ad_content_wrap;
    private View main_view_wrapper;


    public enum NativeDialogAdType {INSTALL_AD, CONTENT_AD}

    /**
     * Null means no ad is ready. populate methods set it; destroyAds, CloseInterstititial and the
     * invalidation timer clear it.
     */
    NativeDialogAdType loadedNativeDialogAdType = null;

    public boolean isNativeAdLoaded() {
        return (loadedNativeDialogAdType != null);
    }

    public void CloseInterstititial() {
        // The listener is called first, inside the same try as the other steps. An exception there
        // skips hiding the view and clearing the type, and is swallowed.
        try {
            adMobNativeFullScreenInterface.onInterstitialClosed();
            this.setVisibility(GONE);
            loadedNativeDialogAdType = null;
        } catch (Exception e) {

        }

    }

    /**
     * Does not check isNativeAdLoaded, so callers should check it before showing. Stopping the
     * timer keeps the ad counted as loaded while it is on screen.
     */
    public void ShowInterstitial() {
        StopInvalidationHandler();
        dialog_x.setVisibility(VISIBLE);
        adMobNativeFullScreenInterface.onInterstitalShown();
        this.setVisibility(VISIBLE);
    }

    public boolean isVisible() {
        return (this.getVisibility() == VISIBLE);
    }
}
