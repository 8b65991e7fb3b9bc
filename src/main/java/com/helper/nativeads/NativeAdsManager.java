/*
 * Holds one NativeAdsModel for each entry of EntryData.ADMOB_NATIVE_ADVANCED_ADS, identified by
 * that entry's position in a list. Each model's loaded, destroyed and opened events are forwarded
 * to one optional manager listener. LoadNativeAds and onDestroy pass the call to every model in
 * creation order. Lookups by position scan the list and use the first match.
 */
package com.helper.nativeads;

import android.app.Activity;
import android.util.Log;

import com.fenredex.EntryData;

import java.util.ArrayList;

public class NativeAdsManager {
    private static final String LOG_TAG = "NA_MANAGER_LOG_TAG";
    private ArrayList<NativeAdsModel> listOfNativeAds = new ArrayList<>();
    private NativeAdsManagerInterface nativeAdsManagerInterface = null;
    Activity activity;

    public NativeAdsManager(Activity activity , boolean logEnabled) {

        this.activity = activity;
        this.logEnabled = logEnabled;
        // Models are created once here, so the set of positions is fixed at construction.
        for (int index = 0; index < EntryData.ADMOB_NATIVE_ADVANCED_ADS.length; index++) {
            NativeAdsModel nativeAdsModel = new NativeAdsModel(this.activity,
                    EntryData.ADMOB_NATIVE_ADVANCED_ADS[index].getPositionInList(), logEnabled);
            // The manager listener is checked when each event fires, so it may be set, or
            // replaced, after construction.
            nativeAdsModel.setNativeAdsModelInterface(new NativeAdsModel.NativeAdsModelInterface() {
                @Override
                public void NativeAdsLoaded(int position) {
                    LogToConsole("NativeAd loaded for position--> " + position);
                    if (nativeAdsManagerInterface != null)
                        nativeAdsManagerInterface.nativeAdLoaded(position);
                }

                @Override
                public void NativeAdDestroyed(int position) {
                    LogToConsole("NativeAd closed for position--> " + position);
                    if (nativeAdsManagerInterface != null)
                        nativeAdsManagerInterface.nativeAdDestroyed(position);
                }

                @Override
                public void NativeAdOpened(int position) {
                    if (nativeAdsManagerInterface != null)
                        nativeAdsManagerInterface.NativeAdOpened(position);
                }
            });
            listOfNativeAds.add(nativeAdsModel);
        }
    }


    public void setNativeAdsManagerInterface(NativeAdsManagerInterface nativeAdsManagerInterface) {
        this.nativeAdsManagerInterface = nativeAdsManagerInterface;
    }

    /**
     * Returns the first model whose position matches, so with duplicate positions later models are
     * never returned. Returns null when no model matches.
     */
    public NativeAdsModel returnNativeAdModelForPositionInList(int position) {
        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            if (position == nativeAdsModel.getPositionInList())
                return nativeAdsModel;
        }
        return null;
    }

    public void onDestroy() {
        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            // Every model is destroyed, but the list keeps them, so lookups still find them
            // afterwards.
            nativeAdsModel.onDestroy();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void LoadNativeAds() {
        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            // Each model loads on its own, and results arrive per position through the forwarded
            // callbacks.
            nativeAdsModel.LoadNativeAd();
        }
    }

    public interface NativeAdsManagerInterface {
        void nativeAdLoaded(int position);

        void nativeAdDestroyed(int position);

        void NativeAdOpened(int position);
    }

    /**
     * Messages are written at info level only when logging was enabled in the constructor.
     */
    private void LogToConsole(String message) {
        if (logEnabled)
            Log.i(LOG_TAG, message);
    }

    /**
     * This initializer runs before the constructor body, so the constructor's logEnabled argument
     * always overrides false.
     */
    boolean logEnabled = false;

    /**
     * Returns false both when no model has this position and when the matching model has no ad
     * loaded.
     */
    public boolean isNativeAdForPositionLoaded(int position) {
        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            if (position == nativeAdsModel.getPositionInList()) {
                return nativeAdsModel.isNativeAdLoaded();
            }
        }
        return false;
    }


    public static final long REFRESH_RATE_FOR_AD = 10000;


}
