/*
 * Decides whether a house ad for one fixed app package should fill either of two list positions,
 * and builds the two views that show it. The constructor stores a preference flag that is true
 * only when the key was absent, so the first position is offered only on the first construction
 * with fresh preferences. Clicking that view, or one hour after it is first returned, clears the
 * flag and tells the listener to refresh. Both positions give null while the package is installed
 * or the device is offline.
 */
package com.helper.nativeads.HouseAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import com.custom.view.HoseAdCustomView;
import com.fenredex.EntryData;
import com.helper.util.Utils;
import com.dalridex.classes.R;

public class FreeRingtonesManager {

    public interface FreeRingtonesManagerInterface {
        void loadedStateChanged();
    }

    public FreeRingtonesManagerInterface freeRingtonesManagerInterface;

    public void setFreeRingtonesManagerInterface(FreeRingtonesManagerInterface freeRingtonesManagerInterface) {
        this.freeRingtonesManagerInterface = freeRingtonesManagerInterface;
    }

    private static String freeRingtonesPackage = "com.bestringtonesapps.freeringtonesforandroid";

    /**
     * Index 0 is the position of the first configured AdMob native slot and index 1 is the fixed
     * extra position 18; ReturnFreeRingtonesForAndroidView tests index 0 first, so if both were 18
     * only the first-position rules would apply.
     */
    public static int[] positionsForFreeRingtonesForAndroidHouseAds;


    private Context context;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms before the first-position ad is withdrawn.
     */
    private final long timeForInvalidation = 60*60*1000; //1 sat
    private HoseAdCustomView firstPositionHouseAdView;
    private HoseAdCustomView secondPositionHouseAdView;
    int freeRingtonesForAndroidImageRID = R.drawable.z_house_ad_app_icon_1;
    String freeRingtonesAppName;
    Handler handlerForInvalidation = null;


    boolean shouldInitialPositionBeFilledWithFreeRingtones;
    SharedPreferences sp ;

    static {
        positionsForFreeRingtonesForAndroidHouseAds = new int[] { EntryData.ADMOB_NATIVE_ADVANCED_ADS[0].getPositionInList(),18};
    }

    public static boolean isExtraPositionForFra(int position) {
        return position==positionsForFreeRingtonesForAndroidHouseAds[1];
    }


    /**
     * Withdraws the first-position ad in preferences as well as in the field, then asks the
     * listener to rebuild; the listener is called without a null check, so it must be set before
     * the timer fires.
     */
    Runnable runnableForInvalidation = new Runnable() {
        @Override
        public void run() {
            sp.edit().putBoolean("shouldInitialPositionBeFilledWithFreeRingtones",false).apply();
            shouldInitialPositionBeFilledWithFreeRingtones = false;
            freeRingtonesManagerInterface.loadedStateChanged();
        }
    };


    public FreeRingtonesManager(final Context context) {
        this.context = context;

        sp = PreferenceManager.getDefaultSharedPreferences(this.context);
        freeRingtonesAppName = this.context.getResources().getStringArray(R.array.localized_names_for_house_ad_apps)[0];

        // An absent key means the flag starts true; every later construction overwrites it with
        // false, even when the hour never elapsed.
        if (!sp.contains("shouldInitialPositionBeFilledWithFreeRingtones")) {
            sp.edit().putBoolean("shouldInitialPositionBeFilledWithFreeRingtones",true).apply();
        } else {
            sp.edit().putBoolean("shouldInitialPositionBeFilledWithFreeRingtones",false).apply();
        }
        shouldInitialPositionBeFilledWithFreeRingtones = sp.getBoolean("shouldInitialPositionBeFilledWithFreeRingtones",true);

        // One item feeds both views, so title, icon and call to action match at both positions.
        final HouseAdItem houseAdItemFreeRingtones = new HouseAdItem(context);
        houseAdItemFreeRingtones.setAppPackage(freeRingtonesPackage);
        houseAdItemFreeRingtones.setAppTitle(freeRingtonesAppName);
        houseAdItemFreeRingtones.setAppIconRID(freeRingtonesForAndroidImageRID);
        houseAdItemFreeRingtones.setCallToAction(context.getString(R.string.downloadnow));

        firstPositionHouseAdView = new HoseAdCustomView(this.context);
        firstPositionHouseAdView.setHouseAdCustomViewInterface(new HoseAdCustomView.HouseAdCustomViewInterface() {
            @Override
            public void HouseAdCustomViewClicked() {
                Utils.LogIntersttialAndNativeEventsOnFirebase(context,"Ntv_rngt_house_ad_1_Click");
                // A click clears the flag for good, the same as the timer does, so this ad is not
                // offered again.
                sp.edit().putBoolean("shouldInitialPositionBeFilledWithFreeRingtones",false).apply();
                shouldInitialPositionBeFilledWithFreeRingtones = false;
                freeRingtonesManagerInterface.loadedStateChanged();
                OpenFreeRingtones(context);
            }

            @Override
            public HouseAdItem ReturnHouseAdItem() {
                return houseAdItemFreeRingtones;
            }
        });
        firstPositionHouseAdView.PopulateHouseAd();



        secondPositionHouseAdView= new HoseAdCustomView(this.context);

        // The second view has no flag or timer; it is returned whenever its position matches and
        // the other checks pass.
        secondPositionHouseAdView.setHouseAdCustomViewInterface(new HoseAdCustomView.HouseAdCustomViewInterface() {
            @Override
            public void HouseAdCustomViewClicked() {
                Utils.LogIntersttialAndNativeEventsOnFirebase(context,"Ntv_rngt_house_ad_4_Click");
                OpenFreeRingtones(context);
            }

            @Override
            public HouseAdItem ReturnHouseAdItem() {
                return houseAdItemFreeRingtones;
            }
        });

        secondPositionHouseAdView.PopulateHouseAd();

    }

    public static void OpenFreeRingtones(Context context) {
        Utils.OpenHouseAdApp(context, freeRingtonesPackage);
    }

    public static boolean chekIfAppIsInstalled(Context context) {
       return Utils.isPackageInstalled(freeRingtonesPackage,context.getPackageManager());
    }


    /**
     * Example: online, package absent, position equal to index 0 and flag true gives the first
     * view; the same with flag false gives null; position 18 gives the second view.
     */
    public View ReturnFreeRingtonesForAndroidView(int position) {

        if (chekIfAppIsInstalled(context)) {
            return null;
        } else {
            if (Utils.isOnline(context)) {
                if (position==positionsForFreeRingtonesForAndroidHouseAds[0]) {
                    if (shouldInitialPositionBeFilledWithFreeRingtones) {
                        // Only the first time the first view is returned does the timer start and
                        // the impression get logged. Handler() binds to the calling thread's
                        // Looper, so this must run on a Looper thread such as the main one.
                        if (handlerForInvalidation==null) {
                            // na prvom loadu startovati invalidation handler
                            Utils.LogIntersttialAndNativeEventsOnFirebase(context,"Ntv_rngt_house_ad_1_Impres");
                            handlerForInvalidation = new Handler();
                            handlerForInvalidation.postDelayed(runnableForInvalidation, timeForInvalidation);
                        }
                        return firstPositionHouseAdView;
                    } else {
                        return null;
                    }
                } else if (position==positionsForFreeRingtonesForAndroidHouseAds[1]) {
                    return secondPositionHouseAdView;
                }

                return null;
            } else {
                return null;
            }
        }

    }

    /**
     * Cancels only the pending withdrawal; the flag and views stay as they are.
     */
    public void OnDestroy() {
        if (handlerForInvalidation != null) {
            handlerForInvalidation.removeCallbacks(runnableForInvalidation);
        }
    }

    private void LogToConsole(String message) {

    }
}
