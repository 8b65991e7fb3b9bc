/*
 * Builds the list of bundled sounds for the configuration screen and reports taps through
 * WidgetListAdapterInterafce. The constructor probes raw resources sound1, sound2 and so on until
 * one is missing. It pairs each sound with the entry at the same index in R.array.sound_names and
 * with its duration from Utils.ReturnMp3Durration, building a RingtoneItem. getView recycles rows
 * through WidgetViewHolder, shows each row in its inactive state with a two-digit number, and
 * attaches a click listener. That listener hands the row's RingtoneItem to whatever listener
 * setWidgetListAdapterInterafce installed.
 */
package com.helper.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldeto.RingtoneItem;
import com.meldeto.RingtoneItemBuilder;
import com.helper.util.Utils;
import com.dalridex.classes.R;

import java.util.ArrayList;

public class WidgetListAdapter extends BaseAdapter {

    Context context;
    /**
     * The list is filled once in the constructor, and each item's index equals its stored position
     * in the list.
     */
    ArrayList<RingtoneItem> listOfRingtoneItems;

    /**
     * While this stays null, row taps do nothing.
     */
    WidgetListAdapterInterafce widgetListAdapterInterafce = null;


    /**
     * The holder is stored in the row's tag, so findViewById and the color filters run only when a
     * row is first inflated.
     */
    private static class WidgetViewHolder {
        public TextView durattionOfRingtone;
        public TextView songNumber;
        public ImageView ringtoneItemNumberBg_Normal;
        public ImageView ringtoneItemNumberBg_Active;
        public ImageView RTsongActiveBackground;
        public TextView ringtoneNameTV;
        public View contentWrapper;
        public View playBtn;
    }

    public void setWidgetListAdapterInterafce(WidgetListAdapterInterafce listenerAndroid) {
        this.widgetListAdapterInterafce = listenerAndroid;
    }


    public interface WidgetListAdapterInterafce {
        void WidgetListItemClicked(RingtoneItem ri);
    }


    public WidgetListAdapter(Context context) {
        this.context = context;


        int sound_id = 0;
        boolean sound_id_found = false;
        String sound_name = "";
        int soundR_ID;
        String ringtoneDurattion;
        // The array needs at least as many entries as there are consecutive raw sounds, or
        // soundNamesString[sound_id - 1] throws ArrayIndexOutOfBoundsException.
        String[] soundNamesString = this.context.getResources().getStringArray(R.array.sound_names);

        listOfRingtoneItems = new ArrayList<>();

        // sound_id is incremented before use, so the first probe is sound1. The loop stops at the
        // first gap, so sound1, sound2 and sound4 yield only two items.
        while (!sound_id_found) {
            sound_id++;
            sound_name = "sound" + sound_id;

            // getIdentifier returns 0 when no raw resource has that name, which ends the loop.
            soundR_ID = context.getResources().getIdentifier(sound_name, "raw", context.getPackageName());

            if (soundR_ID == 0) {
                sound_id_found = true;
            } else {
                ringtoneDurattion = Utils.ReturnMp3Durration(context, soundR_ID);

                // The position is zero-based. sound3 gets position 2, which the widget later shows
                // as "03. ".
                RingtoneItem newRingtoneItem = new RingtoneItemBuilder()
                        .setRingtoneName(soundNamesString[sound_id - 1])
                        .setSoundFileR_ID(soundR_ID)
                        .setRingtonePositionInList(sound_id - 1)
                        .setRingtoneDuration(ringtoneDurattion)
                        .createRingtoneItem();

                listOfRingtoneItems.add(newRingtoneItem);
            }
        }
    }


    @Override
    public int getCount() {
        return listOfRingtoneItems.size();
    }

    /**
     * This returns the ringtone name, not the RingtoneItem; click handling reads the item from the
     * list directly.
     */
    @Override
    public String getItem(int position) {
        return listOfRingtoneItems.get(position).getRingtoneName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int positionFinal, View view, ViewGroup parent) {
        WidgetViewHolder holder;

        // A new row is inflated only when there is no recycled view to reuse.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.ringone_item, parent, false);

            holder = new WidgetViewHolder();

            holder.ringtoneNameTV = (TextView) view.findViewById(R.id.content);
            holder.durattionOfRingtone = (TextView) view.findViewById(R.id.durration);
            holder.ringtoneItemNumberBg_Normal = (ImageView) view.findViewById(R.id.ringtoneItemNumberBg_Normal);
            holder.ringtoneItemNumberBg_Active = (ImageView) view.findViewById(R.id.ringtoneItemNumberBg_Active);
            holder.RTsongActiveBackground = (ImageView) view.findViewById(R.id.RTsongActiveBackground);
            // PorterDuff MULTIPLY tints the active background drawable with songItemActiveColor.
            holder.RTsongActiveBackground.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.songItemActiveColor), PorterDuff.Mode.MULTIPLY);
            holder.contentWrapper = view.findViewById(R.id.content_wrapper);
            holder.ringtoneItemNumberBg_Active.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.songItemActiveColor), PorterDuff.Mode.MULTIPLY);
            holder.songNumber = (TextView) view.findViewById(R.id.songNumber);
            holder.playBtn = view.findViewById(R.id.play_btn);

            view.setTag(holder);
        } else {
            holder = (WidgetViewHolder) view.getTag();
        }


        String songNumberString;
        songNumberString = Integer.toString(positionFinal + 1);

        // Same two-digit padding as the widget: position 0 shows "01", and position 9 shows "10".
        if (songNumberString.length() == 1) {
            songNumberString = "0" + songNumberString;
        }


        holder.songNumber.setText(songNumberString);
        holder.ringtoneNameTV.setText(listOfRingtoneItems.get(positionFinal).getRingtoneName());

        /******************************
         *
         * ADDING SONG DURRATION
         *
         ******************************/

        holder.durattionOfRingtone = (TextView) view.findViewById(R.id.durration);
        holder.durattionOfRingtone.setText(listOfRingtoneItems.get(positionFinal).getRingtoneDuration());


        // Each row is drawn in its inactive look: normal number background shown, active layers
        // and play button hidden, default item background.
        holder.ringtoneItemNumberBg_Normal.setVisibility(View.VISIBLE);
        holder.ringtoneItemNumberBg_Active.setVisibility(View.INVISIBLE);
        holder.RTsongActiveBackground.setVisibility(View.INVISIBLE);
        holder.contentWrapper.setBackgroundResource(R.drawable.rt_song_item_bg);
        holder.playBtn.setVisibility(View.INVISIBLE);


        /******************************
         *
         * NOTIFY LISTENER ON ITEM CLICK
         *
         ******************************/

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // The listener field is read at click time, so one set after the adapter is
                // attached still receives taps.
                if (widgetListAdapterInterafce != null) {
                    // positionFinal is captured per bind, and a new listener replaces the old one,
                    // so a recycled row reports its current item.
                    widgetListAdapterInterafce.WidgetListItemClicked(listOfRingtoneItems.get(positionFinal));
                }


            }
        });


        return view;
    }


}
