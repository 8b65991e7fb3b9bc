/*
 * Shows full-screen ads for one activity from three sources: a native AdMob view, Chartboost and a
 * standard AdMob interstitial. The constructor initializes the SDKs and starts loading all three,
 * and the host activity forwards its lifecycle and back-button events to the matching methods.
 * CallInterstitial tries the native view first, then Chartboost, then AdMob, and each source that
 * is not ready is asked to load again. SDK callbacks all go through setInterstitialShown, which
 * sets the shared flag that blocks a second ad while one is visible, logs impressions against the
 * last requested location and triggers reloads after a close.
 */
package com.helper.interstitial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.fenredex.EntryData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.helper.nativeads.AdMobNativeFullScreenInterstitial;
import com.helper.util.Utils;
import com.ironsource.mediationsdk.IronSource;
import com.dalridex.classes.GlavnaActivity;
import com.dalridex.classes.R;

public class InterstitialHelper {

    //interstitial location keys
    public static final String INTERSTITIAL_ON_ENTRY = "ulaz";
    /**
     * Only these two keys lead to an ad in CallInterstitial; any other location string is recorded
     * for logging but nothing is shown.
     */
    public static final String INTERSTITIAL_ON_SET = "set_as_rngt";

    //memorized from the latest impression in the method CallInterstitial()
    //required for interstitial click logging
    private String LastinterstitialCallLocation;

    //admob interstitial properties
    private InterstitialAd ad_mob_interstitialAd;
    /**
     * 59 * 60 * 1000 = 3,540,000 ms. This is how long a loaded AdMob interstitial is kept before
     * the next load call replaces it with a fresh request.
     */
    long timeForAdmobInvalidation = 59 * 60 * 1000;
    /**
     * Set by the delayed runnable once the timeout passes. loadGoogleAdmobInterstitial reads it to
     * force a new request even when an ad is already loaded, then clears it.
     */
    boolean admobTimedOut = false;
    Handler handlerForAdmobInvalidation = new Handler();
    Runnable runnableForAdmobInvalidation = new Runnable() {
        @Override
        public void run() {
            admobTimedOut = true;
        }
    };

    /**
     * Removing any pending runnable before posting keeps at most one timeout scheduled, so each
     * successful load restarts the 59-minute window.
     */
    private void StartInvalidationHandler() {
        StopInvalidationHandler();
        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }
    /**
     * Removing a runnable that is not posted is harmless, and any exception from the handler is
     * swallowed.
     */
    private void StopInvalidationHandler() {
        try {
            handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
        }
        catch (Exception e) {}

    }

    //remembers when the last ad was closed
    final private String KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD = "KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD";
    //minimal time between ads in milisecond
    final private long MIN_TIME_BETWEEN_ADS = 30 * 1000;
    //shared prefernces for remembering time for KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD
    SharedPreferences sp;


    /**
     * True from the moment any source reports its ad visible until that source reports it closed.
     * While it is true, CallInterstitial refuses new requests.
     */
    private boolean interstitialShown = false;

    private void LogToConsole(String message) {

    }
    /**
     * Cleared in onDestroy. After that, CallInterstitial refuses every request because it checks
     * this for null.
     */
    public Activity activityInstance= null;
    /**
     * The activity must be set before loadInterstitialsOnStart runs, because every loader passes
     * it to the SDKs or looks up views in it.
     */
    public InterstitialHelper(Activity activityForInterstitials) {
        LogToConsole("----> Interstitial helper initialized");
        activityInstance = activityForInterstitials;
        this.interstitialShown = false;


        long currentTimeStamp = System.currentTimeMillis();
        // The stored last-ad time is backdated by MIN_TIME_BETWEEN_ADS + 100 ms. A difference read
        // right away is therefore 30,100 ms, just over the 30-second minimum.
        sp = PreferenceManager.getDefaultSharedPreferences(activityForInterstitials);
        //postave se auto vrijednost na currentTimeStamp - MIN_TIME_BETWEEN_ADS - 100
        sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTimeStamp - MIN_TIME_BETWEEN_ADS - 100 ).apply();

        loadInterstitialsOnStart();
    }
    /**
     * This is the single sink for shown and closed events from every source. The type argument
     * only tags the impression log.
     */
    public void setInterstitialShown(boolean shown, Utils.INTERSTIAL_TYPE interstitialType){
        this.interstitialShown = shown;
        if(shown)
        {
            if(activityInstance!=null)
            {
                // The impression is attributed to the location of the most recent
                // CallInterstitial, so a request refused in between still changes the label.
                Utils.LogInterstitialImpression(activityInstance, LastinterstitialCallLocation, interstitialType );
                ((GlavnaActivity) activityInstance).setujDefaultStanje();
            }
        }
        else
        {
            // The close time is written only while minTimeDifferenceActive is true. Because the
            // flag is then cleared, only the first close after construction updates the stored
            // timestamp.
            long currentTimeStamp = System.currentTimeMillis();
            if(minTimeDifferenceActive)
            {
                sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTimeStamp ).apply();
            }
            minTimeDifferenceActive = false;
        }
    }
    public void onStart(Activity activityForInterstitials){


        // Each start also asks Chartboost to cache the "Default" location, so an ad may be ready
        // by the time CallInterstitial runs.
        Chartboost.onStart(activityForInterstitials);
        Chartboost.cacheInterstitial("Default");
    }

    public void onStop(Activity activityForInterstitials){
        Chartboost.onStop(activityForInterstitials);
    }

    public void onResume(Activity activityForInterstitials){
        Chartboost.onResume(activityForInterstitials);

        IronSource.onResume(activityForInterstitials);
    }

    public void onPause(Activity activityForInterstitials)
    {
        Chartboost.onPause(activityForInterstitials);

        IronSource.onPause(activityForInterstitials);
    }

    /**
     * Returns true when the back press was consumed by a visible Chartboost ad or by closing the
     * native view. The caller should skip its own back handling in that case.
     */
    public  boolean onBackPressed()
    {
        //if the back button was pressed and
        //chart boost interstitial was visible return true
        if(Chartboost.onBackPressed())
            return true;
        //if the native full screen interstitial was visible close it and return true
        else if(adMobNativeFullScreenInterstitial!=null && adMobNativeFullScreenInterstitial.isVisible())
        {
            adMobNativeFullScreenInterstitial.CloseInterstititial();
            return true;
        }
        //else return false
        else
            return false;
    }

    public void onDestroy()
    {
        LogToConsole("----> Interstitial helper onDestroy called");
        // Stopping the invalidation handler keeps the timeout runnable from firing on a helper
        // whose activity is gone.
        Chartboost.onDestroy(activityInstance);
        if(adMobNativeFullScreenInterstitial!=null)
        {
            adMobNativeFullScreenInterstitial.onDestroy();
        }
        activityInstance = null;
        StopInvalidationHandler();
    }
    //---------------------------------------
    //---------------------------------------
    //------     LOADING INTERSTITIALS
    //---------------------------------------
    //---------------------------------------

    AdMobNativeFullScreenInterstitial adMobNativeFullScreenInterstitial;

    private void loadInterstitialsOnStart()
    {
        // MobileAds is initialized before the AdMob and native loaders, which both issue AdMob
        // requests.
        MobileAds.initialize(activityInstance, EntryData.ADMOB_APP_ID);
        loadChartboostAppInterstitial();
        loadGoogleAdmobInterstitial();

        loadNativeFullScreenInterstitial();
    }


    //-----   NATIVE FULL SCREEN INTERSTITIAL -------
    private boolean CustomNativeInterstitialReadyAnPlayed(){
        // Shows the native view if its ad is loaded and returns true. Otherwise it starts a new
        // load and returns false so the caller can fall back to a standard interstitial.
        if(adMobNativeFullScreenInterstitial!=null && adMobNativeFullScreenInterstitial.isNativeAdLoaded())
        {
            adMobNativeFullScreenInterstitial.ShowInterstitial();
            return true;
        }
        loadNativeFullScreenInterstitial();
        return false;
    }
    private void loadNativeFullScreenInterstitial()
    {
        // The view is looked up in the activity's layout only once. That layout must contain
        // R.id.native_fullscreen_interstitial, or the cast result is null and the listener call
        // fails.
        if(adMobNativeFullScreenInterstitial == null)
        {
            adMobNativeFullScreenInterstitial = (AdMobNativeFullScreenInterstitial) activityInstance.findViewById(R.id.native_fullscreen_interstitial);
            adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {
                @Override
                public void onInterstitialLoaded(AdMobNativeFullScreenInterstitial.NativeDialogAdType type) {

                }

                @Override
                public void onInterstitalShown() {
                    setInterstitialShown(true, Utils.INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL);
                }

                @Override
                public void onInterstitialClosed() {
                    setInterstitialShown(false, Utils.INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL);
                    // After a close the native view immediately requests its next ad, so a later
                    // CallInterstitial can show it again.
                    loadNativeFullScreenInterstitial();
                }

                @Override
                public void onInterstitialFailedToLoad() {
                    LogToConsole("---> adMobNativeFullScreenInterstitial failed to load");
                }

                @Override
                public void OnNativeOpened() {
                    Utils.LogInterstitialClicked(activityInstance, LastinterstitialCallLocation, Utils.INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL);
                }
            });
        }
        // A load is requested on every call, including the first, right after the listener is
        // attached.
        adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, EntryData.ADMOB_CUSTOM_FULLSCREEN_NATIVE_INTERSTITIAL);
    }


    //-----   CHART BOOST -------
    boolean chartboostInitialized = false;
    private void loadChartboostAppInterstitial(){
        LogToConsole("----> ChartBoost loading");
        // The first call starts the SDK, installs the delegate before onCreate and marks
        // Chartboost initialized. Later calls only re-cache the "Default" location.
        if(!chartboostInitialized)
        {
            Chartboost.startWithAppId(activityInstance, EntryData.CHARTBOOST_APP_ID, EntryData.CHARTBOOST_APP_SIGNATURE);
            setListenersForChartBoost();

            Chartboost.onCreate(activityInstance);
            chartboostInitialized = true;
        }
        else
            Chartboost.cacheInterstitial("Default");
    }
    private void setListenersForChartBoost(){
        Chartboost.setDelegate(new ChartboostDelegate() {

            @Override
            public boolean shouldDisplayInterstitial(String location) {
                // Allowing every display and request here leaves all pacing decisions to
                // CallInterstitial.
                return true;
            }

            @Override
            public boolean shouldRequestInterstitial(String location) {
                return true;
            }



            @Override
            public void didCacheInterstitial(String location) {
                LogToConsole("chartboost --> didCacheInterstitial with location " + location);
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                LogToConsole("chartboost --> didFailToLoadInterstitial with location " + location + " and error " + error.toString());
            }

            @Override
            public void didDismissInterstitial(String location) {
                LogToConsole("chartboost --> didDismissInterstitial with location " + location);
                // Dismissal is treated as the close event. It clears the shown flag and re-caches
                // the same location for the next call.
                setInterstitialShown(false, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
                Chartboost.cacheInterstitial(location);
            }

            @Override
            public void didCloseInterstitial(String location) {
                LogToConsole("chartboost --> didCloseInterstitial with location " + location);

            }

            @Override
            public void didClickInterstitial(String location) {
                Utils.LogInterstitialClicked(activityInstance, LastinterstitialCallLocation, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL );
                LogToConsole("chartboost --> didClickInterstitial with location " + location );
            }

            @Override
            public void didDisplayInterstitial(String location) {
                // Marks the ad visible and logs its impression as a standard interstitial.
                setInterstitialShown(true, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
                LogToConsole("chartboost --> didDisplayInterstitial with location " + location);
            }
        });
    }

    private void loadGoogleAdmobInterstitial()
    {
        LogToConsole("----> AdMOb loading....");
        // The ad object and its listener are created once. Later calls only decide whether to
        // issue a new request.
        if(ad_mob_interstitialAd==null)
        {
            ad_mob_interstitialAd = new InterstitialAd(activityInstance);
            ad_mob_interstitialAd.setAdUnitId(EntryData.ADMOB_INTERSTITIAL);
            setListenersForAdMobInterstitial();
        }

        boolean createRequest = true;
        // A new request is skipped while an ad is loading or loaded, unless the 59-minute timeout
        // has fired. Example: an ad loaded 60 minutes ago is reloaded, while one loaded 10 minutes
        // ago is kept.
        if(!admobTimedOut && (ad_mob_interstitialAd.isLoading() || ad_mob_interstitialAd.isLoaded()))
            createRequest = false;
        if(createRequest)
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            ad_mob_interstitialAd.loadAd(adRequest);
        }
        admobTimedOut = false;
    }
    private void setListenersForAdMobInterstitial()
    {
        ad_mob_interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LogToConsole("----> Ad mob loaded");
                // Each successful load starts the 59-minute countdown that marks this ad for
                // replacement.
                StartInvalidationHandler();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app after a tap is counted as the click for the last requested
                // location.
                Utils.LogInterstitialClicked(activityInstance, LastinterstitialCallLocation, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
            }

            @Override
            public void onAdOpened() {
                setInterstitialShown(true, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
                LogToConsole("----> Ad mob opened");
            }

            @Override
            public void onAdClosed() {
                setInterstitialShown(false, Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
                LogToConsole("----> Ad mob closed");
                // Closing the ad both resets the shown state and starts loading the next AdMob ad.
                loadGoogleAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                LogToConsole("----> Ad mob failed to load");
            }
        });
    }


    private boolean StandardInterstitialReadyAndPlayed(){
        // Chartboost takes priority. If it has nothing cached, a cache request is made before
        // AdMob is tried.
        if(Chartboost.hasInterstitial("Default"))
        {
            Chartboost.showInterstitial("Default");
            return true;
        }
        loadChartboostAppInterstitial();

        if(ad_mob_interstitialAd!=null && ad_mob_interstitialAd.isLoaded())
        {
            // The timeout is cancelled before showing, so the ad on screen is not flagged for
            // replacement while it is displayed.
            StopInvalidationHandler();
            ad_mob_interstitialAd.show();
            return true;
        }
        else
            loadGoogleAdmobInterstitial();
        return false;
    }

    /**
     * Starts true and is cleared by the first close in setInterstitialShown. Only that first close
     * stores its timestamp.
     */
    boolean minTimeDifferenceActive = true;
    //--------------------------------------------
    //--------------------------------------------
    //------------- CALL INTRESTITIAL
    //--------------------------------------------
    //--------------------------------------------
    public void CallInterstitial(Activity currentActivity, String interstitialLocation)
    {
        this.LastinterstitialCallLocation = interstitialLocation;
        LogToConsole("----> Interstitial helper CallInterstitial called for location " + interstitialLocation);
        // Requests are refused while an ad is visible, after onDestroy, or when the caller passes
        // no activity.
        if(!interstitialShown && activityInstance!=null && currentActivity!=null)
        {
            long currentTimeStamp = System.currentTimeMillis();
            long lastivewTime = sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTimeStamp - MIN_TIME_BETWEEN_ADS - 100);
            // The gap between now and the stored last-ad time is only written to the console. The
            // choice of which source to show does not depend on it.
            long timeDifference = currentTimeStamp - lastivewTime;

            LogToConsole("----> Difference is ---> between time last shown ad was shown and current time is: " + timeDifference);

            if(interstitialLocation.equals(INTERSTITIAL_ON_ENTRY))
            {
                // Both location keys use the same order: the native view first, then Chartboost,
                // then AdMob. If none is ready, nothing is shown and the sources are left loading.
                if(!CustomNativeInterstitialReadyAnPlayed())
                {
                    StandardInterstitialReadyAndPlayed();
                }
            }
            else if(interstitialLocation.equals(INTERSTITIAL_ON_SET))
            {
                if(!CustomNativeInterstitialReadyAnPlayed())
                {
                    StandardInterstitialReadyAndPlayed();
                }
            }
        }
        else
        {
            LogToConsole("----> Interstitial helper can't show interstitial");
            if(interstitialShown)
                LogToConsole("----> Interstitial is allready shown");
            else if(activityInstance==null)
                LogToConsole("----> Activity instance for interstitial helper is null");
            else if(currentActivity==null)
                LogToConsole("----> Activity for presenting interstitial helper is null");
        }

    }


}
