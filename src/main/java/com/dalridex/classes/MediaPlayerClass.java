/*
 * Keeps one shared MediaPlayer and drives a polling loop that mirrors its playback progress onto a
 * ListView row and, when one is registered, onto a single-sound view. StartUpdatingProgressBar
 * records the list and row position, cancels any pending tick and schedules mUpdateTimeTask, which
 * refreshes the views and reposts itself until StopUpdatingProgressBar removes it.
 * SingleSoundModeActivated sets the single-sound item and its view together, and
 * SingleSoundModeDeActivated clears them together. All state is static, and the Handler binds to
 * the looper of the thread that first initializes the class.
 */
package com.dalridex.classes;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldeto.RingtoneItem;
import com.custom.view.CustomProgressBar;
import com.custom.view.SingleSoundRingtoneView;
import com.helper.util.Utils;

public class MediaPlayerClass {
    // it holds id of currently played ringtone at that moment
    public static int MediaPlayerlastPlayedR_ID = -1;
    /**
     * Shared by all callers; the progress updates read its playing state, position and duration.
     */
    public static MediaPlayer globalniPlayer = new MediaPlayer();
    // position of the list item whose progress is updated, -1 when there is none
    public static int positionOfElementInListForUpdating = -1;
    public static ListView listViewForUpdating;
    private static RingtoneItem ringtoneItemInSingleSoundMode;
    private static SingleSoundRingtoneView ringtoneItemViewSingleSound;
    private static Handler mHandler = new Handler();

    // just in case create private constructor
    private MediaPlayerClass() {

    }

    /**
     * Removing pending callbacks before posting keeps only one loop alive; without it each call
     * would add another self-reposting chain. The first tick runs after 30 ms.
     */
    public static void StartUpdatingProgressBar(ListView ListView, int position) {
        positionOfElementInListForUpdating = position;
        listViewForUpdating = ListView;
        StopUpdatingProgressBar();

        mHandler.postDelayed(mUpdateTimeTask, 30);
    }

    /**
     * The view and item are set and cleared together, so checking the view alone also guards the
     * item. Only the ringtone matching MediaPlayerlastPlayedR_ID shows progress; any other is
     * reset to zero and shows its duration alone.
     */
    public static void SetProgressBarOfSingleSoundView(float barPosition, String mediaPlayerCurrentPositionFormated) {
        if (ringtoneItemViewSingleSound != null) {
            if (ringtoneItemInSingleSoundMode.getSoundFileR_ID() == MediaPlayerlastPlayedR_ID) {
                ringtoneItemViewSingleSound.setCustomProgressBar(barPosition);
                String showString = ringtoneItemInSingleSoundMode.getRingtoneDuration() + "/" + mediaPlayerCurrentPositionFormated;
                ringtoneItemViewSingleSound.setTextViewDurration(showString);
            } else {
                ringtoneItemViewSingleSound.setCustomProgressBar(0);
                ringtoneItemViewSingleSound.setTextViewDurration(ringtoneItemInSingleSoundMode.getRingtoneDuration());
            }

        }
    }

    public static void SetProgressBarOfView(View CurentlyPlayedRingtoneItem) {
        long mediaPlayerCurrentPosition = 0, mediaPlayerDuration = 1; // duration defaults to 1 to avoid dividing by zero
        String mediaPlayerCurrentPositionFormated = "";
        // globalniPlayer can be null
        if (MediaPlayerClass.globalniPlayer != null) {
            // When nothing is playing, the position stays 0 and the text stays empty, so the bar
            // drops to zero.
            if (MediaPlayerClass.globalniPlayer.isPlaying()) {

                mediaPlayerCurrentPosition = MediaPlayerClass.globalniPlayer.getCurrentPosition();
                mediaPlayerDuration = MediaPlayerClass.globalniPlayer.getDuration();
                mediaPlayerCurrentPositionFormated = Utils.FormatTime(mediaPlayerCurrentPosition);
            }
        }
        // The cast makes this a float division: position 15000 over duration 30000 gives 0.5
        // rather than integer 0.
        float barPosition = (float) mediaPlayerCurrentPosition / mediaPlayerDuration;

        SetProgressBarOfSingleSoundView(barPosition, mediaPlayerCurrentPositionFormated);
        if (CurentlyPlayedRingtoneItem != null) {

            CustomProgressBar customProgressBar = (CustomProgressBar) CurentlyPlayedRingtoneItem.findViewById(R.id.customProgressBar);

            TextView textViewDurration = (TextView) CurentlyPlayedRingtoneItem.findViewById(R.id.durration);
            if (customProgressBar != null) {
                customProgressBar.setCurrentProgress(barPosition);
            }
            if (textViewDurration != null) {
                String textDurration;

                // A tag, when present, holds text placed before the position: tag X and position Y
                // show X/Y.
                if (textViewDurration.getTag() == null) {
                    textDurration = mediaPlayerCurrentPositionFormated;
                } else
                    textDurration = textViewDurration.getTag().toString() + "/" + mediaPlayerCurrentPositionFormated;

                textViewDurration.setText(textDurration);
            }
        }

    }

    /**
     * Ends the loop by removing the pending tick, then refreshes the single-sound view, which
     * resets its bar unless its ringtone is still playing.
     */
    public static void StopUpdatingProgressBar() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        UpdateSingleSoundItemView();
    }

    /**
     * The view must be non-null because it is dereferenced directly; only the bar is zeroed, and
     * the duration text is left as is.
     */
    public static void ResetProgressBar(View CurentlyPlayedRingtoneItem) {

        CustomProgressBar customProgressBar = (CustomProgressBar) CurentlyPlayedRingtoneItem.findViewById(R.id.customProgressBar);
        if (customProgressBar != null) customProgressBar.setCurrentProgress(0.0f);


    }


    /**
     * Each run updates the views and reposts itself after 10 ms, so it repeats until removed.
     */
    private static Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            View CurentlyPlayedRingtoneItem;

            // find the view of the list item being updated, if any
            if (positionOfElementInListForUpdating >= 0) {
                CurentlyPlayedRingtoneItem = Utils.returnListItemView(listViewForUpdating, positionOfElementInListForUpdating);
                SetProgressBarOfView(CurentlyPlayedRingtoneItem);
            } else SetProgressBarOfView(null);

            mHandler.postDelayed(this, 10);
        }
    };

    /**
     * Registers the pair and refreshes the view at once, so it shows the current name, number and
     * state.
     */
    public static void SingleSoundModeActivated(RingtoneItem ringtoneItem, SingleSoundRingtoneView ringtoneItemView) {
        ringtoneItemInSingleSoundMode = ringtoneItem;
        ringtoneItemViewSingleSound = ringtoneItemView;
        UpdateSingleSoundItemView();
    }

    public static void SingleSoundModeDeActivated() {
        ringtoneItemInSingleSoundMode = null;
        ringtoneItemViewSingleSound = null;
    }

    public static void UpdateSingleSoundItemView() {
        if (ringtoneItemInSingleSoundMode != null && ringtoneItemViewSingleSound != null) {
            ringtoneItemViewSingleSound.setTextViewRingtoneName(ringtoneItemInSingleSoundMode.getRingtoneName());
            // The label is shown one higher and padded to two digits: label 4 gives 05, and label
            // 9 gives 10.
            String ringtoneNumber = Integer.toString(ringtoneItemInSingleSoundMode.getRingtoneNumLabel() + 1);
            // if number is one digit only then add 0 to position so it is better looking
            if (ringtoneNumber.length() == 1)
                ringtoneNumber = "0" + ringtoneNumber;
            ringtoneItemViewSingleSound.setTextViewRingtoneNumber(ringtoneNumber);
            ringtoneItemViewSingleSound.setTextViewDurration(ringtoneItemInSingleSoundMode.getRingtoneDuration());

            // The view gets the active look only when the player is playing this exact ringtone.
            if (globalniPlayer != null && globalniPlayer.isPlaying() && ringtoneItemInSingleSoundMode.getSoundFileR_ID() == MediaPlayerlastPlayedR_ID) {
                ringtoneItemViewSingleSound.setActivestateImage(true);
                ringtoneItemViewSingleSound.setContentWrapperBackground(R.drawable.rt_song_item_bg_active_transparent);
            } else {
                ringtoneItemViewSingleSound.setActivestateImage(false);
                ringtoneItemViewSingleSound.setContentWrapperBackground(R.drawable.rt_song_item_bg);
                ringtoneItemViewSingleSound.setCustomProgressBar(0);
            }


        }
    }
}
