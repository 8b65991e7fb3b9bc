/*
 * Inflates an ad row and leaves its data and its tap handling to a HouseAdCustomViewInterface
 * owner. Taps go to that owner, and PopulateHouseAd pulls the HouseAdItem from it and copies the
 * item's icon, title and call to action into the inflated views.
 */
package com.custom.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.classes.R;
import com.helper.nativeads.HouseAds.HouseAdItem;

/**
 * List row that shows one of the maker's apps as an ad: icon, title, call to action and ad label.
 */
public class HoseAdCustomView extends RelativeLayout {

    /**
     * Supplied by the row's owner: what a tap does, and which item the row draws.
     */
    public interface HouseAdCustomViewInterface {
        void HouseAdCustomViewClicked();

        HouseAdItem ReturnHouseAdItem();
    }

    private HouseAdCustomViewInterface houseAdCustomViewInterface;

    public HoseAdCustomView(Context context) {
        super(context);
        inflate(context, R.layout.house_ad_custom_view, this);
        // 64 dp converted to pixels; at density 2.0 this is 128 px.
        setMinimumHeight((int) (64 * getResources().getDisplayMetrics().density));
        setBackgroundResource(R.drawable.rt_song_item_bg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before an interface is set do nothing.
                if (houseAdCustomViewInterface != null) {
                    houseAdCustomViewInterface.HouseAdCustomViewClicked();
                }
            }
        });
    }

    public void setHouseAdCustomViewInterface(HouseAdCustomViewInterface houseAdCustomViewInterface) {
        this.houseAdCustomViewInterface = houseAdCustomViewInterface;
    }

    public void PopulateHouseAd() {
        // The interface must be set before this is called, because the item comes from it.
        HouseAdItem houseAdItem = houseAdCustomViewInterface.ReturnHouseAdItem();
        ((ImageView) findViewById(R.id.house_ad_icon)).setImageResource(houseAdItem.getAppIconRID());
        ((TextView) findViewById(R.id.house_ad_title)).setText(houseAdItem.getAppTitle());
        ((TextView) findViewById(R.id.house_ad_call_to_action)).setText(houseAdItem.getCallToAction());
    }
}
