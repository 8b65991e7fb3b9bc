/*
 * Builds one HouseAdItem per entry of two parallel string arrays. It then assigns apps that are
 * not installed to the native ad slots listed in EntryData.ADMOB_NATIVE_ADVANCED_ADS. Callers ask
 * ReturnHouseAdItemForPosition for a slot's app, which is null when the slot has none.
 * UnMarkAdForPosition gives a slot up for good once a native ad fills it. OnResume recomputes the
 * assignments and then notifies the listener.
 */
package com.helper.nativeads.HouseAds;

import android.app.Activity;
import android.content.res.Resources;

import com.dalridex.classes.R;
import com.fenredex.EntryData;
import com.helper.nativeads.NativeAdInitializer;
import com.helper.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fills the native ad slots that have no native ad with the maker's apps that are not installed.
 */
public class HouseAdsManager {

    public interface HouseAdsManagerInterface {
        void loadedStateChanged();
    }

    private final Activity activity;
    private HouseAdsManagerInterface houseAdsManagerInterface;
    private final List<HouseAdItem> houseAdItems = new ArrayList<>();
    private final Map<Integer, HouseAdItem> houseAdsForPositions = new HashMap<>();
    private final Set<Integer> positionsWithNativeAds = new HashSet<>();

    public HouseAdsManager(Activity activity) {
        this.activity = activity;
        Resources resources = activity.getResources();
        String[] names = resources.getStringArray(R.array.localized_names_for_house_ad_apps);
        String[] packages = resources.getStringArray(R.array.packages_for_house_ad_apps);
        // The names array sets the count, and the packages array must have at least as many
        // entries. Icons are looked up by name counting from 1, so the third app uses drawable
        // z_house_ad_app_icon_3; getIdentifier returns 0 when no such drawable exists.
        for (int i = 0; i < names.length; i++) {
            HouseAdItem houseAdItem = new HouseAdItem(activity);
            houseAdItem.setAppTitle(names[i]);
            houseAdItem.setAppPackage(packages[i]);
            houseAdItem.setAppIconRID(resources.getIdentifier("z_house_ad_app_icon_" + (i + 1), "drawable", activity.getPackageName()));
            houseAdItem.setCallToAction(activity.getString(R.string.downloadnow));
            houseAdItems.add(houseAdItem);
        }
        MarkAdsForPositions();
    }

    public void setHouseAdsManagerInterface(HouseAdsManagerInterface houseAdsManagerInterface) {
        this.houseAdsManagerInterface = houseAdsManagerInterface;
    }

    /**
     * Gives each slot without a native ad one of the apps not installed, each app one slot at most.
     */
    private void MarkAdsForPositions() {
        List<HouseAdItem> notInstalled = new ArrayList<>();
        for (HouseAdItem houseAdItem : houseAdItems) {
            if (!Utils.isPackageInstalled(houseAdItem.getAppPackage(), activity.getPackageManager())) {
                notInstalled.add(houseAdItem);
            }
        }
        // Assignments are rebuilt from scratch, so an app installed since the last pass drops out
        // and the apps after it move up one slot.
        houseAdsForPositions.clear();
        int next = 0;
        for (NativeAdInitializer slot : EntryData.ADMOB_NATIVE_ADVANCED_ADS) {
            // Slots are taken in list order and apps in resource order. With three apps not
            // installed and slots 5, 15, 25 and 35, where 15 holds a native ad, slots 5, 25 and 35
            // get the first, second and third apps. Slots after the apps run out get nothing.
            if (next < notInstalled.size() && !positionsWithNativeAds.contains(slot.getPositionInList())) {
                houseAdsForPositions.put(slot.getPositionInList(), notInstalled.get(next++));
            }
        }
    }

    public HouseAdItem ReturnHouseAdItemForPosition(int position) {
        return houseAdsForPositions.get(position);
    }

    /**
     * A native ad has taken the slot.
     */
    public void UnMarkAdForPosition(int position) {
        // The position is recorded as well as removed, so later passes of MarkAdsForPositions
        // never give the slot a house ad again.
        positionsWithNativeAds.add(position);
        houseAdsForPositions.remove(position);
    }

    /**
     * Looks again for apps installed while the app was away.
     */
    public void OnResume() {
        MarkAdsForPositions();
        if (houseAdsManagerInterface != null) {
            houseAdsManagerInterface.loadedStateChanged();
        }
    }
}
