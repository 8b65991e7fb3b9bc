/*
 * Holds an ad app's package, title, icon resource and call-to-action text through plain setters,
 * and creates one HoseAdCustomView for it on demand. The row's interface hands this item back for
 * drawing. A tap logs a Firebase event and opens the store page for appPackage.
 */
package com.helper.nativeads.HouseAds;

import android.content.Context;

import com.custom.view.HoseAdCustomView;
import com.helper.util.Utils;

/**
 * One of the maker's apps shown as an ad, with the row view that shows it and opens its store
 * page when tapped.
 */
public class HouseAdItem {
    private final Context context;
    private String appPackage;
    private String appTitle;
    private int appIconRID;
    private String callToAction;
    private HoseAdCustomView houseAdCustomView;
    private boolean customViewPopulated = false;

    public HouseAdItem(Context context) {
        this.context = context;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public int getAppIconRID() {
        return appIconRID;
    }

    public void setAppIconRID(int appIconRID) {
        this.appIconRID = appIconRID;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public HoseAdCustomView getHouseAdCustomView() {
        // Created on first request and reused afterwards, so each item owns at most one row view.
        if (houseAdCustomView == null) {
            houseAdCustomView = new HoseAdCustomView(context);
            houseAdCustomView.setHouseAdCustomViewInterface(new HoseAdCustomView.HouseAdCustomViewInterface() {
                @Override
                public void HouseAdCustomViewClicked() {
                    Utils.LogIntersttialAndNativeEventsOnFirebase(context, "Ntv_rngt_house_ad_Click");
                    // appPackage is read when the tap happens, so a later setAppPackage changes
                    // which store page opens.
                    Utils.OpenHouseAdApp(context, appPackage);
                }

                @Override
                public HouseAdItem ReturnHouseAdItem() {
                    return HouseAdItem.this;
                }
            });
        }
        return houseAdCustomView;
    }

    /**
     * The flag is never cleared, so setter calls made after the first population do not reach the
     * row.
     */
    public void IfNotPopulatedPopulateCustomView() {
        if (!customViewPopulated) {
            getHouseAdCustomView().PopulateHouseAd();
            customViewPopulated = true;
        }
    }
}
