/*
 * Loads and keeps one AdMob native ad for a single list position, reporting to a listener by that
 * position. LoadNativeAd tears down the previous ad, creates fresh install and content views,
 * builds an AdLoader for the ad unit configured for this position, and schedules a refresh check.
 * When a view reports its ad ready, the loaded type is set, the adapter can fetch that view, and a
 * 59-minute timer marks the ad stale and reloads it. Both timers use Handlers made at
 * construction, so the object must be built on a Looper thread.
 */
package com.helper.nativeads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.custom.view.AdMobNativeContentAdView;
import com.custom.view.AdMobNativeInstallAdView;
import com.fenredex.EntryData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class NativeAdsModel {

    private static final String LOG_TAG = "NA_MODEL_LOG_TAG";

    private Activity activity;

    AdLoader adLoader;
    AdLoader.Builder builder;
    AdListener adListener;

    /**
     * 59 * 60 * 1000 = 3,540,000 ms after a view reports its ad ready, the ad counts as stale and
     * is reloaded.
     */
    long timeForAdmobInvalidation = 59*60*1000; // inicijalno na 59 minuta,
    private NativeAdsModel.NativeAdsModelInterface nativeAdsModelInterface;
    /**
     * Set only by the invalidation timer and cleared once a new request is sent; while true,
     * isNativeAdLoaded reports false even if a type is still set.
     */
    boolean admobTimedOut = false;
    NativeAppInstallAd.OnAppInstallAdLoadedListener onAppInstallAdLoadedListener;

    NativeContentAd.OnContentAdLoadedListener onContentAdLoadedListener;
    private AdMobNativeInstallAdView adMobNativeInstallAdView;
    private AdMobNativeContentAdView adMobNativeContentAdView;

    public enum NativeAdType {
        INSTALL_AD, CONTENT_AD
    }

    /**
     * Null means nothing is ready; otherwise it names which of the two views holds the ready ad.
     */
    private NativeAdType loadedNativeAdType;

    private boolean logEnabled = false;




    /**
     * Cancels any pending invalidation before posting, so only one stale timer runs per model.
     */
    private void StartInvalidationHandler() {
        StopInvalidationHandler();
        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }

    /**
     * Exceptions from removing callbacks are swallowed so teardown continues.
     */
    private void StopInvalidationHandler(){
        try
        {
            handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
        }catch (Exception e){}
    }

    Handler handlerForAdmobInvalidation = new Handler();
    Runnable runnableForAdmobInvalidation = new Runnable() {
        @Override
        public void run() {
            admobTimedOut = true;
            LoadNativeAd();
        }
    };



    public NativeAdType getLoadedNativeAdType() {
        return loadedNativeAdType;
    }

    /**
     * Every call notifies the listener, null included: a type sends NativeAdsLoaded, null sends
     * NativeAdDestroyed, so each teardown or loader result yields a destroyed event for this
     * position.
     */
    public void setLoadedNativeAdType(NativeAdType loadedNativeAdType) {
        this.loadedNativeAdType = loadedNativeAdType;
        if (nativeAdsModelInterface!=null) {
            if (this.loadedNativeAdType!=null) {
                nativeAdsModelInterface.NativeAdsLoaded(getPositionInList());
            } else {
                nativeAdsModelInterface.NativeAdDestroyed(getPositionInList());
            }
        }
    }

    public void setNativeAdsModelInterface(NativeAdsModelInterface nativeAdsModelInterface) {
        this.nativeAdsModelInterface = nativeAdsModelInterface;
    }


    public interface NativeAdsModelInterface {
        void NativeAdsLoaded(int position);
        void NativeAdDestroyed(int position);
        void NativeAdOpened(int position);
    }



    private Handler refreshHandler = new Handler();

    /**
     * Runs REFRESH_RATE_FOR_AD after each LoadNativeAd. While the loader is still working it
     * reposts itself; otherwise it reloads only when no ad is ready or the ad went stale, and
     * posts nothing more once an ad is ready.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            LogToConsole("----Runnable okinut");
            if (adLoader!=null) {
                if (adLoader.isLoading()) {
                    refreshHandler.postDelayed(refreshRunnable, NativeAdsManager.REFRESH_RATE_FOR_AD);
                    return;
                }
            }

            if (!isNativeAdLoaded() || admobTimedOut) {
                LogToConsole("----LoadNativeAd called from runnable");
                LoadNativeAd();
            }
        }
    };

    private int positionInList;


    /**
     * Returns null while nothing is loaded, e.g. between LoadNativeAd and the view's ready
     * callback.
     */
    public View returnViewForInflatingInAdapter() {
        if (getLoadedNativeAdType()==NativeAdType.INSTALL_AD) {
            LogToConsole("----************---------------------> vraca da je ucitan install ad");
            return adMobNativeInstallAdView;
        } else if (getLoadedNativeAdType()==NativeAdType.CONTENT_AD){
            LogToConsole("----************---------------------> vraca da je ucitan content ad");
            return adMobNativeContentAdView;
        }
        return null;
    }

    public AdMobNativeInstallAdView getAdMobNativeInstallAdView() {
        return adMobNativeInstallAdView;
    }

    public void setAdMobNativeInstallAdView(AdMobNativeInstallAdView adMobNativeInstallAdView) {
        this.adMobNativeInstallAdView = adMobNativeInstallAdView;
    }

    public AdMobNativeContentAdView getAdMobNativeContentAdView() {
        return adMobNativeContentAdView;
    }

    public void setAdMobNativeContentAdView(AdMobNativeContentAdView adMobNativeContentAdView) {
        this.adMobNativeContentAdView = adMobNativeContentAdView;
    }



    public boolean isNativeAdLoaded() {
        if (getLoadedNativeAdType()!=null) {
            if (admobTimedOut) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public NativeAdsModel(Activity activity, int positionInList, boolean logEnabled) {
        this.activity = activity;
        this.positionInList = positionInList;
        this.logEnabled = logEnabled;
    }

    public int getPositionInList() {
        return positionInList;
    }

    private void LoadAdMobNative() {

        LogToConsole("----LoadAdMobNative function -----> called");

        // Both views are created before the ad unit lookup, so they exist even when no ID is found
        // and the method returns early.
        adMobNativeInstallAdView = new AdMobNativeInstallAdView(activity);

        adMobNativeInstallAdView.setAdMobNativeInstallInterface(new AdMobNativeInstallAdView.AdMobNativeInstallInterface() {
            // The type is set, and the stale timer started, only from the view's own ready
            // callback, not from the loader result.
            @Override
            public void NativeAdLoaded() {
                setLoadedNativeAdType(NativeAdType.INSTALL_AD);
                StartInvalidationHandler();
            }
        });

        adMobNativeContentAdView = new AdMobNativeContentAdView(activity);
        adMobNativeContentAdView.setAdMobNativeContentInterface(new AdMobNativeContentAdView.AdMobNativeContentInterface() {
            @Override
            public void NativeAdLoaded() {
                setLoadedNativeAdType(NativeAdType.CONTENT_AD);
                StartInvalidationHandler();
            }
        });

        // ad unit id configured for this position in the list
        String admobAdUnitID = null;

        // The first initializer whose position equals this model's supplies the ID; with no match
        // no request is sent, no type is ever set, and the refresh runnable calls LoadNativeAd
        // again each period.
        for (NativeAdInitializer initializer : EntryData.ADMOB_NATIVE_ADVANCED_ADS) {
            if (initializer.getPositionInList()==getPositionInList()) {
                admobAdUnitID = initializer.getNativeAD_ID();
                break;
            }
        }



        if (admobAdUnitID==null) {
            return;
        }





        builder = new AdLoader.Builder(activity, admobAdUnitID);

        onAppInstallAdLoadedListener = new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                // Clears the previous type first, notifying the listener of a destroyed ad, before
                // handing the new ad to the view; the view is null if onDestroy ran since the
                // request began.
                setLoadedNativeAdType(null);
                LogToConsole("----************---------------------> ucitan install ad iz callback-a");
                if (adMobNativeInstallAdView !=null) {
                    adMobNativeInstallAdView.setNativeAdObject(ad);
                    adMobNativeInstallAdView.populateNativeInstallAdView();
                }
            }
        };

        builder.forAppInstallAd(onAppInstallAdLoadedListener);

        onContentAdLoadedListener = new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                setLoadedNativeAdType(null);
                LogToConsole("----************---------------------> ucitan content ad iz callback-a");
                if (adMobNativeContentAdView !=null) {
                    adMobNativeContentAdView.setNativeAdObject(ad);
                    adMobNativeContentAdView.populateNativeContentAdView();
                }
            }
        };

        builder.forContentAd(onContentAdLoadedListener);

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);


        adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                LogToConsole("AdLoader onAdFailedToLoad for position--> " + getPositionInList());
                // A failed request leaves the type null, so the pending refresh runnable sees no
                // ready ad and reloads.
                setLoadedNativeAdType(null);
            }

            @Override
            public void onAdClosed() {
                LogToConsole("AdLoader onAdClosedfor position--> " + getPositionInList());
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                LogToConsole("AdLoader onAdLeftApplication for position--> " + getPositionInList());
                super.onAdLeftApplication();

                // After the user leaves the app through the ad, a new ad is loaded for this
                // position.
                LoadNativeAd();
            }

            @Override
            public void onAdOpened() {
                LogToConsole("AdLoader onAdOpened for position--> " + getPositionInList());
                super.onAdOpened();
                // The listener is called without a null check, so setNativeAdsModelInterface must
                // be called before ads are shown.
                nativeAdsModelInterface.NativeAdOpened(positionInList);
            }

            @Override
            public void onAdLoaded() {
                LogToConsole("AdLoader onAdLoaded for position--> " + getPositionInList());
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LogToConsole("AdLoader onAdClicked--> " + getPositionInList());
            }
        };

        adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        admobTimedOut = false;

    }

    /**
     * Teardown removes the previous refresh post before a new one is added, so at most one refresh
     * is pending. The stale timer is not cancelled here; it restarts when the new ad reports
     * ready.
     */
    public void LoadNativeAd() {
        LogToConsole("----LoadNativeAd function -----> called");
        destroyNativeAd();
        LoadAdMobNative();
        LogToConsole("LoadNative ad called for position---> " + getPositionInList());
        refreshHandler.postDelayed(refreshRunnable, NativeAdsManager.REFRESH_RATE_FOR_AD);
    }

    /**
     * Clears the type first, so the listener hears NativeAdDestroyed before the views are
     * destroyed and dropped.
     */
    private void destroyNativeAd() {
        setLoadedNativeAdType(null);
        refreshHandler.removeCallbacks(refreshRunnable);
        destroyAdmobNativeInstallAd();
        destroyAdmobNativeContentAd();
    }

    private void destroyAdmobNativeInstallAd() {
        if (getAdMobNativeInstallAdView()!=null) {
            getAdMobNativeInstallAdView().destroy();
        }
        setAdMobNativeInstallAdView(null);
    }

    private void destroyAdmobNativeContentAd() {
        if (getAdMobNativeContentAdView()!=null) {
            getAdMobNativeContentAdView().destroy();
        }
        setAdMobNativeContentAdView(null);
    }


    /**
     * Stops both timers and releases the views; the listener still receives one NativeAdDestroyed.
     */
    public void onDestroy() {
        StopInvalidationHandler();
        destroyNativeAd();
    }

    /**
     * Messages reach Logcat only when logging was enabled in the constructor.
     */
    private void LogToConsole(String message) {
        if (logEnabled) {
            Log.i(LOG_TAG,message);
        }
    }
}
