/*
 * Handles broadcasts from the widget's PendingIntents. GO_TO_APP_ACTION opens GlavnaActivity, and
 * any other intent toggles playback of the RingtoneItem in its extras. A single static MediaPlayer
 * is shared by all widgets and by StopWidgetMediaPlayer. While a sound plays, a static Handler
 * loop calls Utils.UpdateMyWidgets every 500 ms until the sound completes or is stopped. The last
 * played resource ID is kept in default SharedPreferences under
 * LAST_PLAYED_SOUND_R_ID_FROM_WIDGET. Together with isPlaying, it decides whether a tap stops the
 * sound or starts another.
 */
package com.helper.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.meldeto.RingtoneItem;
import com.helper.util.Utils;
import com.dalridex.classes.GlavnaActivity;

public class WidgetSoundPlayReceiver extends BroadcastReceiver {

    public static final String LAST_PLAYED_SOUND_R_ID_FROM_WIDGET = "LAST_PLAYED_SOUND_R_ID_FROM_WIDGET";
    SharedPreferences sharedPreferences;

    /**
     * Loaded from preferences on each play broadcast. -1 means no sound has been stored yet.
     */
    int lastPlayedSoundR_id = 0;
    /**
     * The handler and runnable are static, so any receiver instance or StopWidgetMediaPlayer can
     * cancel the pending refresh.
     */
    private static Handler handlerForUpdatingWidget;
    private static Runnable runnableForUpdatingWidget;
    private static int timeMSforUpdatingWidget = 500;
    /**
     * Holds the context from the latest onReceive, which the refresh loop and completion listeners
     * use after onReceive returns.
     */
    private static Context context;

    public static String GO_TO_APP_ACTION = "GO_TO_APP_ACTION";

    public static MediaPlayer widgetMediaPlayer;


    /**
     * Stopping first leaves at most one runnable pending. Each run refreshes the widgets and calls
     * this method again, which schedules the next tick 500 ms later on a fresh Handler bound to
     * the calling thread's Looper.
     */
    private static void startUpdatingWidget() {
        stopUpdatingWidget();
        handlerForUpdatingWidget = new Handler();
        runnableForUpdatingWidget = new Runnable() {
            @Override
            public void run() {
                // A null context ends the loop without rescheduling.
                if (context == null) return;
                Utils.UpdateMyWidgets(context);
                startUpdatingWidget();
            }
        };

        handlerForUpdatingWidget.postDelayed(runnableForUpdatingWidget, timeMSforUpdatingWidget);
    }

    /**
     * Both fields are nulled, so repeated calls are harmless.
     */
    private static void stopUpdatingWidget() {
        if (handlerForUpdatingWidget != null && runnableForUpdatingWidget != null) {
            handlerForUpdatingWidget.removeCallbacks(runnableForUpdatingWidget);
        }
        handlerForUpdatingWidget = null;
        runnableForUpdatingWidget = null;
    }

    @Override
    public void onReceive(Context _context, Intent intent) {
        // The context is stored before either branch runs, so the refresh loop and listeners use
        // the latest one.
        context = _context;

        // Only the open-app intent carries an action. Play intents have none and fall through to
        // playback.
        if (intent.getAction() != null && intent.getAction().equals(GO_TO_APP_ACTION)) {
            GoToApp(context);
            return;
        }

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Play intents must carry the RingtoneItem under USE_SOUND_WIDGET_BUNDLE_KEY, as set by
        // WidgetConfigActivity.
        RingtoneItem ringtoneItem = intent.getExtras().getParcelable(CustomAppWidgetProvider.USE_SOUND_WIDGET_BUNDLE_KEY);
        lastPlayedSoundR_id = sharedPreferences.getInt(LAST_PLAYED_SOUND_R_ID_FROM_WIDGET, -1);

        /******************************
         *
         * PLAY CURRENT SOUND IN WIDGET IF NO SOUND WAS PLAYED FROM WIDGET BEFORE
         *
         ******************************/

        if (lastPlayedSoundR_id == -1) {

            // Any leftover player is released before a new one replaces it.
            if (widgetMediaPlayer != null) {
                widgetMediaPlayer.release();
                widgetMediaPlayer = null;
            }

            widgetMediaPlayer = MediaPlayer.create(context, ringtoneItem.getSoundFileR_ID());

            // When the sound ends, the widgets are refreshed once more and the periodic loop
            // stops.
            widgetMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Utils.UpdateMyWidgets(context);
                    stopUpdatingWidget();
                }
            });

            // Returning false makes MediaPlayer call the completion listener after an error, so
            // the loop also stops then.
            widgetMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });

            widgetMediaPlayer.start();
            startUpdatingWidget();
            // apply writes the new ID asynchronously. The next tap compares against it.
            sharedPreferences.edit().putInt(LAST_PLAYED_SOUND_R_ID_FROM_WIDGET, ringtoneItem.getSoundFileR_ID()).apply();

            Log.i("widgetplayer", "pusti trenutni");
        }
        /******************************
         *
         * ONCLICK WILL STOP THE SOUND IF IS PLAYING AND PLAY SELECTED SOUND IF IT'S NOT PLAYING
         *
         ******************************/
        else {
            // A tap while something plays always releases the current player first.
            if (widgetMediaPlayer != null && widgetMediaPlayer.isPlaying()) {

                widgetMediaPlayer.release();
                widgetMediaPlayer = null;

                /******************************
                 *
                 * STOP THE SOUND PLAYING WITH THE CURRENT SOUND IN WIDGET
                 *
                 ******************************/

                if (ringtoneItem.getSoundFileR_ID() == lastPlayedSoundR_id) {
                    // Tapping the sound that is playing just stops it. For example, if X plays and
                    // X is tapped, there is silence, and the stored ID stays X.
                    stopUpdatingWidget();
                }
                /******************************
                 *
                 * CHANGE SOUND IN WIDGET AND START PLAYING IT THEN
                 *
                 ******************************/
                else {
                    // A different widget's sound replaces the playing one. If X plays and Y is
                    // tapped, X is released and Y starts and is stored.
                    widgetMediaPlayer = MediaPlayer.create(context, ringtoneItem.getSoundFileR_ID());

                    widgetMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            Utils.UpdateMyWidgets(context);
                            stopUpdatingWidget();
                        }
                    });

                    widgetMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            return false;
                        }
                    });

                    widgetMediaPlayer.start();
                    startUpdatingWidget();
                    sharedPreferences.edit().putInt(LAST_PLAYED_SOUND_R_ID_FROM_WIDGET, ringtoneItem.getSoundFileR_ID()).apply();
                }
            }
            /******************************
             *
             * PLAY SELECTED SOUND NOW
             *
             ******************************/
            else {

                // Nothing is playing, because it finished or was stopped, so the tapped sound
                // starts, even if it is the same one again.
                if (widgetMediaPlayer != null) {
                    widgetMediaPlayer.release();
                    widgetMediaPlayer = null;
                }

                widgetMediaPlayer = MediaPlayer.create(context, ringtoneItem.getSoundFileR_ID());

                widgetMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        Utils.UpdateMyWidgets(context);
                        stopUpdatingWidget();
                    }
                });

                widgetMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });

                widgetMediaPlayer.start();
                startUpdatingWidget();
                sharedPreferences.edit().putInt(LAST_PLAYED_SOUND_R_ID_FROM_WIDGET, ringtoneItem.getSoundFileR_ID()).apply();
            }
        }

        // Every playback branch ends with one immediate refresh, in addition to the timed loop.
        Utils.UpdateMyWidgets(context);
    }

    /**
     * The public entry point to stop widget playback from elsewhere: it releases the player,
     * refreshes the widgets and cancels the loop.
     */
    public static void StopWidgetMediaPlayer(Context con) {
        if (widgetMediaPlayer != null) {
            widgetMediaPlayer.release();
            widgetMediaPlayer = null;
        }
        Utils.UpdateMyWidgets(con);
        stopUpdatingWidget();

    }


    private void GoToApp(Context context) {
        Intent i = new Intent(context, GlavnaActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's non-activity
        // context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
