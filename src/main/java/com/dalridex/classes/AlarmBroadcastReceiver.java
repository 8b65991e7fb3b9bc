/*
 * Rebuilds a RingtoneItem from the byte extra and plays its sound through one static MediaPlayer.
 * Each broadcast replaces that player, and the player releases itself when the sound ends.
 */
package com.dalridex.classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Parcel;

import com.meldeto.RingtoneItem;

/**
 * Plays the sound of a sleep timer that GlavnaActivity.SetTimer scheduled, whether or not the app
 * is open.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

    static MediaPlayer timerMediaPlayer;

    @Override
    public void onReceive(Context context, Intent intent) {
        byte[] itemBytes = intent.getByteArrayExtra(GlavnaActivity.USE_SOUND_ACTIVITY_BUNDLE_KEY);
        // The bytes are a marshalled parcel. The data position must go back to 0 before the
        // RingtoneItem(Parcel) constructor reads them.
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(itemBytes, 0, itemBytes.length);
        parcel.setDataPosition(0);
        RingtoneItem ringtoneItem = new RingtoneItem(parcel);
        parcel.recycle();

        // A sound still playing from an earlier broadcast is released before the new one starts.
        if (timerMediaPlayer != null) {
            timerMediaPlayer.release();
        }
        timerMediaPlayer = MediaPlayer.create(context, ringtoneItem.getSoundFileR_ID());
        timerMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                timerMediaPlayer = null;
            }
        });
        timerMediaPlayer.start();
    }
}
