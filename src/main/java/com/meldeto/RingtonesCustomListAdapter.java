/*
 * Supplies the rows of the ringtone list view. The constructor builds one item per raw sound
 * resource found by name, adds a more-apps row, inserts placeholder rows for ads, and renumbers
 * each item's position. getView binds each row: it draws playback state from the shared
 * MediaPlayerState and, for placeholder rows, asks the managers returned by the callback interface
 * for a free-ringtones view, a loaded native ad or a house ad, in that order. Row and play-button
 * taps go to the same interface. That interface has to be set before the first row is laid out,
 * because the size report and the ad lookups call it without a null check.
 */
package com.meldeto;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldeto.RingtoneItem.ItemType;
import com.fenredex.EntryData;
import com.helper.nativeads.HouseAds.FreeRingtonesManager;
import com.helper.nativeads.HouseAds.HouseAdItem;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdInitializer;
import com.helper.nativeads.NativeAdsManager;
import com.helper.nativeads.NativeAdsModel;
import com.helper.util.Utils;
import com.dalridex.classes.AppClass;
import com.dalridex.classes.MediaPlayerClass;
import com.dalridex.classes.R;

import java.util.ArrayList;

public class RingtonesCustomListAdapter extends BaseAdapter {

    Context context;

    ArrayList<RingtoneItem> listOfRingtoneItems;

    /**
     * Records which sound, if any, is playing; getView highlights the row whose sound id matches
     * while playerActive is true.
     */
    public static class MediaPlayerState {
        private boolean playerActive = false;
        private int activesoundFileR_ID = 0;


        public MediaPlayerState(boolean isPlayerActive, int soundFileR_ID) {
            playerActive = isPlayerActive;
            activesoundFileR_ID = soundFileR_ID;
        }

        public boolean isPlayerActive() {
            return playerActive;
        }

        public int getActivesoundFileR_ID() {
            return activesoundFileR_ID;
        }

        public void setPlayerActive(boolean playerActive) {
            this.playerActive = playerActive;
        }

        public void setActivesoundFileR_ID(int activesoundFileR_ID) {
            this.activesoundFileR_ID = activesoundFileR_ID;
        }
    }


    /**
     * One instance for the adapter's life. getMediaPlayerState returns this same object, so a
     * caller changes playback state on it and getView reads the change the next time rows are
     * bound.
     */
    MediaPlayerState mediaPlayerState;

    /**
     * Set at the start of each getView call and read later in that same call. The click handlers
     * look up their item by position instead, because this field points at whichever row was bound
     * last.
     */
    RingtoneItem currentItemForAdapter;

    RingtoneCustomAdapterInterface ringtoneCustomAdapterInterface;

    /**
     * Callback to the hosting screen: it receives taps and the measured row size, and it supplies
     * the three managers that fill ad rows.
     */
    public interface RingtoneCustomAdapterInterface {

        /**
         * playRingtoneButtonClicked is true for the play button and false for a tap elsewhere on
         * the row; the position is the row's index in the adapter list.
         */
        void RingtonesAdapterElementClicked(RingtoneItem currentRingtoneItem, boolean playRingtoneButtonClicked, int itemInAdapterPosition);

        void ItemHeightWidthCalculated(int itemWidth, int itemHeight);

        FreeRingtonesManager ReturnFreeRingtonesManager();

        NativeAdsManager ReturnNativeAdsManager();

        HouseAdsManager ReturnHouseAdmanager();
    }


    public MediaPlayerState getMediaPlayerState() {
        return mediaPlayerState;
    }

    /**
     * Method to set Ringtone adapter interface
     *
     * @param ringtoneCustomAdapterInterface
     */

    public void setRingtoneCustomAdapterInterface(RingtoneCustomAdapterInterface ringtoneCustomAdapterInterface) {
        this.ringtoneCustomAdapterInterface = ringtoneCustomAdapterInterface;
    }

    /**
     * Builds the list in a fixed order that later steps depend on: ringtones, then the more-apps
     * row, then native ad rows at their configured indexes, then one more placeholder, and last a
     * pass that sets positionInList to each final index.
     */
    public RingtonesCustomListAdapter(Context context) {

        this.context = context;

        mediaPlayerState = new MediaPlayerState(false, 0);

        // Names are matched to sounds by index, with soundN taking entry N-1. The array therefore
        // needs at least as many entries as there are consecutive raw sounds, or the lookup below
        // throws ArrayIndexOutOfBoundsException.
        String[] ringtoneNamesArray = context.getResources().getStringArray(R.array.sound_names);

        listOfRingtoneItems = new ArrayList<RingtoneItem>();

        boolean itemForCurrentResourceExists = false;

        int currentItemResourceIndex = 0;

        while (itemForCurrentResourceExists == false) {

            // The index is incremented before use, so the names tried are sound1, sound2 and so
            // on. The search stops at the first gap: if sound3 is missing, sound4 is never tried.
            String cuttentSoundFileNameForLoad = "sound" + Integer.toString(++currentItemResourceIndex);

            int resourceId = 0;

            // Look up raw sound resources sound1, sound2, ... by name until one is missing

            resourceId = context.getResources().getIdentifier(cuttentSoundFileNameForLoad, "raw", context.getPackageName());

            // getIdentifier returns 0 when no resource has that name; setting the flag and
            // continuing ends the loop.
            if (resourceId == 0) {
                itemForCurrentResourceExists = true;
                continue;
            }

            Log.i("test_iter", "prolazi za poziciju: " + Integer.toString(currentItemResourceIndex - 1));

            // Position and number label both start as the zero-based index. The position is
            // rewritten after the ads are inserted, but the label is not, so the shown numbers
            // count ringtones only. For example, sound3 gets label 2 and is displayed as 03.
            RingtoneItem newRingtoneItem = new RingtoneItemBuilder().setRingtoneName(ringtoneNamesArray[currentItemResourceIndex - 1]).
                    setSoundFileR_ID(resourceId).setRingtoneDuration(Utils.ReturnMp3Durration(context,
                    resourceId)).setRingtonePositionInList(currentItemResourceIndex - 1).setRingtoneNumLabel(currentItemResourceIndex - 1).createRingtoneItem();

            if (checkIfItemIsPremium(currentItemResourceIndex - 1) == true) {

                newRingtoneItem.setItemType(ItemType.PremiumRingtone);
            }

            listOfRingtoneItems.add(newRingtoneItem);


        }


        // Added right after the last ringtone and before any ad row, so ad indexes can place ads
        // on either side of it.
        RingtoneItem newRingtoneItem = new RingtoneItemBuilder().setRingtoneName(context.getString(R.string.moreapps)).
                setRingtonePositionInList(this.listOfRingtoneItems.size()).setRingtoneNumLabel(this.listOfRingtoneItems.size()).setItemType(ItemType.MoreApps).createRingtoneItem();

        listOfRingtoneItems.add(newRingtoneItem);

        // Adding native ads to listOfRingtoneItems

        for (NativeAdInitializer currentNativeAdInitializer : EntryData.ADMOB_NATIVE_ADVANCED_ADS) {

            // Each index applies to the list as it stands after the earlier insertions and shifts
            // every later item down by one. For example, r0 r1 r2 with an ad at 1 gives r0 ad r1
            // r2. An index above the current size throws IndexOutOfBoundsException.
            int positionInTheList = currentNativeAdInitializer.getPositionInList();

            Log.i("test_za_ucitane", "Prolazi ovdeeeeeeeeeee ---> 0");

            // A placeholder that carries only kind and position; getView decides at bind time what
            // fills it.
            newRingtoneItem = new RingtoneItemBuilder().setRingtonePositionInList(positionInTheList).setItemType(ItemType.NativeAdItemType).createRingtoneItem();

            listOfRingtoneItems.add(positionInTheList, newRingtoneItem);


        }

        // Adding Free Ringtone For Android Ad view

        int positionForFreeRingtonesVIew = FreeRingtonesManager.positionsForFreeRingtonesForAndroidHouseAds[1];

        // Uses the second entry of the free-ringtones position array. It is inserted after all
        // native ad rows, so this index counts those rows too.
        newRingtoneItem = new RingtoneItemBuilder().setRingtonePositionInList(positionForFreeRingtonesVIew).setItemType(ItemType.NativeAdItemType).createRingtoneItem();

        listOfRingtoneItems.add(positionForFreeRingtonesVIew, newRingtoneItem);


        // Makes positionInList equal to the adapter index after all insertions; ringtoneNumLabel
        // is left unchanged.
        for (int currentRingtoneIter = 0; currentRingtoneIter < listOfRingtoneItems.size(); currentRingtoneIter++) {

            listOfRingtoneItems.get(currentRingtoneIter).setPositionInList(currentRingtoneIter);

        }


    }

    /**
     * @return The number of items in the list
     */
    @Override
    public int getCount() {
        return listOfRingtoneItems.size();
    }

    /**
     * @param position The position of the item within the adapter's data set of the item whose
     *                 data we want.
     * @return The ringtone name at the specified position.
     */
    @Override
    public String getItem(int position) {
        // Returns the name, not the item; placeholder rows return the builder's empty name.
        return listOfRingtoneItems.get(position).getRingtoneName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Guards the size report so that only the first inflated row is measured.
     */
    private boolean initalWidthHeightRequestStarted = false;

    /**
     * Get a View that displays the data at the specified position in the data set.
     * @param positionFinal The position of the item within the adapter's data set of the item whose
     *               view we want.
     * @param convertView The old view to reuse, if possible.
     * @param parent The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(final int positionFinal, View convertView, ViewGroup parent) {

        final View newInflatedView;

        ItemHolder itemHolderObject;

        // Only a new row is inflated and has its child views cached; a recycled convertView
        // already carries its ItemHolder as its tag. Every text and visibility below is set on
        // each bind, because a recycled view keeps whatever the previous row left on it.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            newInflatedView = inflater.inflate(R.layout.ringone_item, parent,
                    false);

            if (initalWidthHeightRequestStarted == false) {

                // Posted so that the measurement happens after layout; straight after inflation
                // the width and height are still 0.
                newInflatedView.post(new Runnable() {
                    @Override
                    public void run() {
                        ringtoneCustomAdapterInterface.ItemHeightWidthCalculated(newInflatedView.getWidth(), newInflatedView.getHeight());

                    }
                });

                initalWidthHeightRequestStarted = true;
            }


            itemHolderObject = new ItemHolder();

            itemHolderObject.ringtoneNameTV = ((TextView) newInflatedView
                    .findViewById(R.id.content));

            itemHolderObject.durattionOfRingtone = ((TextView) newInflatedView
                    .findViewById(R.id.durration));


            itemHolderObject.ringtoneItemNumberBg_Normal =
                    ((ImageView) newInflatedView.findViewById(R.id.ringtoneItemNumberBg_Normal));

            itemHolderObject.ringtoneItemNumberBg_Active =
                    ((ImageView) newInflatedView.findViewById(R.id.ringtoneItemNumberBg_Active));

            itemHolderObject.stopIconImg =
                    ((ImageView) newInflatedView.findViewById(R.id.stop_sign_img));

            itemHolderObject.RTsongActiveBackground = (ImageView) newInflatedView.findViewById(R.id.RTsongActiveBackground);

            itemHolderObject.RTsongActiveBackground.getDrawable().setColorFilter(ContextCompat.getColor(AppClass.appContext,
                    R.color.songItemActiveColor), PorterDuff.Mode.MULTIPLY);

            itemHolderObject.contentWrapper = newInflatedView
                    .findViewById(R.id.content_wrapper);

            itemHolderObject.ringtoneItemNumberBg_Active.getDrawable().setColorFilter(ContextCompat.getColor(AppClass.appContext,
                    R.color.songItemActiveColor), PorterDuff.Mode.MULTIPLY);


            itemHolderObject.songNumber =
                    (TextView) newInflatedView.findViewById(R.id.songNumber);

            itemHolderObject.nativeAdWrapper = (RelativeLayout)
                    newInflatedView.findViewById(R.id.native_ad_wrapper);

            itemHolderObject.ringtoneContentWrapper = (RelativeLayout)
                    newInflatedView.findViewById(R.id.ringtone_content_wrap);


            itemHolderObject.adLabel= (RelativeLayout)
                    newInflatedView.findViewById(R.id.ad_label);


            newInflatedView.setTag(itemHolderObject);
        } else {
            newInflatedView = convertView;
            itemHolderObject = (ItemHolder) newInflatedView.getTag();
        }

        currentItemForAdapter = listOfRingtoneItems.get(positionFinal);

        // Ad placeholders skip all text and playback styling; their content wrapper is hidden
        // further down.
        if (currentItemForAdapter.getItemType() != ItemType.NativeAdItemType) {

            // The shown number is the label plus one, padded to two digits. Label 4 gives 5,
            // displayed as 05; label 11 gives 12 unchanged; label 99 gives three digits.
            String ringtoneNumLabelStr = Integer.toString(currentItemForAdapter.getRingtoneNumLabel() + 1);

            if (ringtoneNumLabelStr.length() == 1) {
                // Add 0 from left
                ringtoneNumLabelStr = "0" + ringtoneNumLabelStr;
            }


            itemHolderObject.songNumber.setText(ringtoneNumLabelStr);

            itemHolderObject.ringtoneNameTV.setText(currentItemForAdapter.getRingtoneName());

            itemHolderObject.durattionOfRingtone.setText(currentItemForAdapter.getRingtoneDuration());


            // Every indicator is hidden first and then either the active set or the normal set is
            // shown, so a recycled row never shows both.
            itemHolderObject.ringtoneItemNumberBg_Normal.setVisibility(View.INVISIBLE);

            itemHolderObject.ringtoneItemNumberBg_Active.setVisibility(View.INVISIBLE);

            itemHolderObject.RTsongActiveBackground.setVisibility(View.INVISIBLE);

            itemHolderObject.songNumber.setVisibility(View.INVISIBLE);

            itemHolderObject.stopIconImg.setVisibility(View.INVISIBLE);

            // A row counts as playing only while the player is active and the row's sound id
            // equals the stored id.
            if (mediaPlayerState.isPlayerActive() == true &&
                    mediaPlayerState.getActivesoundFileR_ID() == currentItemForAdapter.getSoundFileR_ID()) {

                itemHolderObject.ringtoneItemNumberBg_Active.setVisibility(View.VISIBLE);

                itemHolderObject.RTsongActiveBackground.setVisibility(View.VISIBLE);

                itemHolderObject.durattionOfRingtone.setTag(currentItemForAdapter.getRingtoneDuration());


                itemHolderObject.contentWrapper.setBackgroundResource(R.drawable.rt_song_item_bg_active_transparent);

                // The playing row's view goes to SetProgressBarOfView and every other row's view
                // goes to ResetProgressBar. This way a recycled view that last showed the playing
                // sound is reset.
                MediaPlayerClass.SetProgressBarOfView(newInflatedView);

                itemHolderObject.stopIconImg.setVisibility(View.VISIBLE);
            } else {
                itemHolderObject.songNumber.setVisibility(View.VISIBLE);

                itemHolderObject.ringtoneItemNumberBg_Normal.setVisibility(View.VISIBLE);

                itemHolderObject.contentWrapper.setBackgroundResource(R.drawable.rt_song_item_bg);

                MediaPlayerClass.ResetProgressBar(newInflatedView);

            }
        }

        // Listeners are replaced on every bind because they capture positionFinal; a recycled view
        // would otherwise report its previous row. Both listeners look up the item by position,
        // since currentItemForAdapter may belong to another row by the time of the tap.
        itemHolderObject.ringtoneContentWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (RingtonesCustomListAdapter.this.ringtoneCustomAdapterInterface != null) {

                    RingtonesCustomListAdapter.this.ringtoneCustomAdapterInterface.
                            RingtonesAdapterElementClicked(listOfRingtoneItems.get(positionFinal), false, positionFinal);

                }

            }
        });


        // Sends the same callback with playRingtoneButtonClicked set to true; this button is
        // looked up on each bind because the holder does not cache it.
        newInflatedView.findViewById(R.id.play_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (RingtonesCustomListAdapter.this.ringtoneCustomAdapterInterface != null) {

                    RingtonesCustomListAdapter.this.ringtoneCustomAdapterInterface.
                            RingtonesAdapterElementClicked(listOfRingtoneItems.get(positionFinal), true, positionFinal);

                }


            }
        });


        // Fills a placeholder row by priority: the free-ringtones view for this index, then
        // nothing at an extra free-ringtones position, then a loaded native ad, then a house ad.
        // If none applies, the ad wrapper is hidden as well.
        if (currentItemForAdapter.getItemType() == ItemType.NativeAdItemType) {

            // Hide everything except native ad wrapper that we populate later :)

            itemHolderObject.ringtoneContentWrapper.setVisibility(View.GONE);
            // The ad label becomes visible again only on the house-ad path below.
            itemHolderObject.adLabel.setVisibility(View.INVISIBLE);

            Log.i("test_za_ucitane", "Prolazi ovdeeeeeee 11111");

            // Free ringtones for android view for this position, if any
            View freeRingtonesForAndroidView = ringtoneCustomAdapterInterface.ReturnFreeRingtonesManager().ReturnFreeRingtonesForAndroidView(positionFinal);

            if (freeRingtonesForAndroidView != null) { // INLINE FREE RINGTONES

                // Inserting free ringtones for android view into container

                InsertFreeRingtonesForAndroid(freeRingtonesForAndroidView,
                        itemHolderObject.nativeAdWrapper);

                itemHolderObject.nativeAdWrapper.setVisibility(View.VISIBLE);
            } else  {

                // An extra free-ringtones position with no view available stays empty instead of
                // receiving a native or house ad.
                boolean isFraExtraPositionForCurrentIteration = FreeRingtonesManager.isExtraPositionForFra(positionFinal);

                if(isFraExtraPositionForCurrentIteration == true) {

                    itemHolderObject.nativeAdWrapper.setVisibility(View.GONE);

                } else if (ringtoneCustomAdapterInterface.ReturnNativeAdsManager().isNativeAdForPositionLoaded(positionFinal)  == true) {


                    // Inserting native ads item into current view container
                    InsertNativeInstallAdInView(positionFinal, itemHolderObject.nativeAdWrapper);

                    // Showing Ad Item to screen when we havr any
                    itemHolderObject.nativeAdWrapper.setVisibility(View.VISIBLE);

                }
                else {

                    // A null result means there is no house ad for this index, so the row shows
                    // nothing.
                    HouseAdItem houseAdForGridViewPosition = ringtoneCustomAdapterInterface.ReturnHouseAdmanager().ReturnHouseAdItemForPosition(positionFinal);

                    if (houseAdForGridViewPosition == null) {

                        itemHolderObject.nativeAdWrapper.setVisibility(View.GONE); // NO AD CASE !!!

                    } else {

                        // Inserting house ad item into current view container

                        itemHolderObject.adLabel.setVisibility(View.VISIBLE);

                        InsertHouseAd(houseAdForGridViewPosition, itemHolderObject.nativeAdWrapper);

                        // Showing Ad Item to screen when we havr any
                        itemHolderObject.nativeAdWrapper.setVisibility(View.VISIBLE);

                    }

                }


            }

        } else {

            Log.i("test_za_ucitane", "Prolazi ovdeeeeeeeeeee ---> 2");

            itemHolderObject.ringtoneContentWrapper.setVisibility(View.VISIBLE);
            // Hides the ad wrapper on ringtone and more-apps rows; otherwise a recycled view could
            // still show an ad inserted for an earlier row.
            itemHolderObject.nativeAdWrapper.setVisibility(View.GONE);
        }


        // Runs after the ad branch and may show the ad label on the "more apps" row when the
        // checked app is not installed. Every other type resets the duration, and the label unless
        // the ad branch has set it; recycled views need both.
        if (currentItemForAdapter.getItemType() == ItemType.MoreApps) {

            itemHolderObject.songNumber.setVisibility(View.INVISIBLE);

            itemHolderObject.durattionOfRingtone.setVisibility(View.GONE);

            // The more-apps row swaps the number background image, and the else branch restores
            // the normal image for ringtone rows that reuse such a view.
            itemHolderObject.ringtoneItemNumberBg_Normal.setImageResource(R.drawable.rt_song_item_number_bg_more_apps);

            if (FreeRingtonesManager.chekIfAppIsInstalled(context) == true) {

                itemHolderObject.ringtoneNameTV.setText(context.getString(R.string.moreapps));
            } else {

                itemHolderObject.ringtoneNameTV.setText(context.getString(R.string.more_ringtones));

                itemHolderObject.adLabel.setVisibility(View.VISIBLE);

            }

        } else {
            if (currentItemForAdapter.getItemType() != ItemType.NativeAdItemType)
                itemHolderObject.adLabel.setVisibility(View.INVISIBLE);
            itemHolderObject.durattionOfRingtone.setVisibility(View.VISIBLE);
            itemHolderObject.ringtoneItemNumberBg_Normal.setImageResource(R.drawable.rt_song_item_number_bg);
        }


        return newInflatedView;
    }

    /**
     * Scans the whole list and keeps the last match, returning -1 when no item has this id. Ad and
     * more-apps rows hold the builder's -1, so a search for -1 returns the last of those rows.
     */
    public int returnIndexInList(int soundFileId) {

        int returnedIndex = -1;

        int iter = 0;

        while (iter < listOfRingtoneItems.size()) {

            if (listOfRingtoneItems.get(iter).getSoundFileR_ID() == soundFileId) {
                returnedIndex = iter;
            }

            iter++;
        }

        return returnedIndex;
    }


    private void InsertNativeInstallAdInView(int adGridViewPosition, ViewGroup adItemContainer) {
        // When the native ads manager returns no model for this index, the container is left as it
        // is.
        NativeAdsModel adForGridViewPosition = ringtoneCustomAdapterInterface.ReturnNativeAdsManager().returnNativeAdModelForPositionInList(adGridViewPosition);

        if (adForGridViewPosition != null) {

            View nativeAdForGridAddapter = adForGridViewPosition.returnViewForInflatingInAdapter();

            // An Android view can have only one parent, so the shared ad view is detached from
            // wherever it was shown before. For a view with no parent, getParent gives null and
            // the resulting exception is caught and ignored.
            try {
                ((ViewGroup) nativeAdForGridAddapter.getParent()).removeView(nativeAdForGridAddapter);
            } catch (Exception ex) {

            }

            try {

                // Clears whatever an earlier bind left in this recycled container before the new
                // view is added.
                adItemContainer.removeAllViews(); // We removed all if we have any views in invisible ads
            } catch (Exception ex) {

            }


            adItemContainer.addView(nativeAdForGridAddapter);


        }
    }


    /**
     * Uses the same detach, clear and add sequence as the native ad path, after asking the house
     * ad to populate its view if that has not happened yet.
     */
    private void InsertHouseAd(HouseAdItem recommendedHouseAd, ViewGroup adItemContainer) {

        View currentCustomViewForHouseAd = recommendedHouseAd.getHouseAdCustomView();


        recommendedHouseAd.IfNotPopulatedPopulateCustomView();


        try {
            ((ViewGroup) currentCustomViewForHouseAd.getParent()).removeView(currentCustomViewForHouseAd);
        } catch (Exception ex) {

        }

        try {

            adItemContainer.removeAllViews(); // We removed all if we have any views in invisible ads
        } catch (Exception ex) {

        }

        adItemContainer.addView(currentCustomViewForHouseAd);


    }


    /**
     * Uses the same detach, clear and add sequence for the free-ringtones view supplied by the
     * manager.
     */
    private void InsertFreeRingtonesForAndroid(View freeRingtonesForAndroidView, ViewGroup adItemContainer) {


        try {
            ((ViewGroup) freeRingtonesForAndroidView.getParent()).removeView(freeRingtonesForAndroidView);
        } catch (Exception ex) {

        }

        try {

            adItemContainer.removeAllViews(); // We removed all if we have any views in invisible ads
        } catch (Exception ex) {

        }

        adItemContainer.addView(freeRingtonesForAndroidView);

    }

    /**
     * Holds the child views looked up once per inflated row and stored as the view's tag, so that
     * later binds avoid repeated findViewById calls.
     */
    private static class ItemHolder {
        public ImageView RTsongActiveBackground;
        public TextView ringtoneNameTV;
        public TextView durattionOfRingtone, songNumber;
        public ImageView ringtoneItemNumberBg_Normal;
        public ImageView ringtoneItemNumberBg_Active;
        public ImageView stopIconImg;
        public View contentWrapper;

        public RelativeLayout nativeAdWrapper, ringtoneContentWrapper,adLabel;
    }


    // Check if ringtone item is premium or not
    private boolean checkIfItemIsPremium(int positionInList) {

        return false;
    }
}
