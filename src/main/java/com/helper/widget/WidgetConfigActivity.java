/*
 * Configures a newly placed home-screen widget. It reads the widget ID from the launching intent
 * and lists the bundled sounds through WidgetListAdapter. A tap on a row reaches
 * ConfigNewWidgetOnScreen through the adapter's listener. That method builds the widget's
 * RemoteViews for the chosen RingtoneItem, pushes them to AppWidgetManager, returns RESULT_OK with
 * the ID, saves the ID and sound pair via DatabaseHandler, and finishes. mAppWidgetId must be set
 * in onCreate before any tap, because it keys the view update, the play PendingIntent and the
 * saved row.
 */
package com.helper.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.meldeto.RingtoneItem;
import com.dalridex.classes.R;

public class WidgetConfigActivity extends AppCompatActivity {
    /**
     * ID of the appwidget being configured
     */
    private int mAppWidgetId;


    private WidgetListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.widget_config_activity);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        View headerView_song = findViewById(R.id.headerView_ringtones);
        View shareBtn = headerView_song.findViewById(R.id.shareBtn);
        // The share button in the header is made INVISIBLE, so it keeps its space in the layout
        // but cannot be seen or tapped.
        shareBtn.setVisibility(View.INVISIBLE);

        // Without extras, mAppWidgetId keeps the int default 0. With extras but no ID key, it
        // becomes INVALID_APPWIDGET_ID.
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        mAdapter = new WidgetListAdapter(WidgetConfigActivity.this);

        // The listener forwards each tapped row's RingtoneItem straight to
        // ConfigNewWidgetOnScreen.
        mAdapter.setWidgetListAdapterInterafce(new WidgetListAdapter.WidgetListAdapterInterafce() {
            @Override
            public void WidgetListItemClicked(RingtoneItem item) {
                ConfigNewWidgetOnScreen(item);
            }
        });

        ListView mainListView = (ListView) findViewById(R.id.mainListView);
        mainListView.setAdapter(mAdapter);

    }

    /**
     * Configure new declared widg on home screen
     */
    public void ConfigNewWidgetOnScreen(RingtoneItem ringtoneObject) {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        RemoteViews views;
        views = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.widget1);

        /******************************
         *
         * CHANGE WIDGET VIEW
         *
         ******************************/

        String positionInList = Integer.toString(ringtoneObject.getPositionInList() + 1);

        // The number is padded to two digits. Position 4 gives "5", then "05. ", while position 11
        // gives "12. " unchanged.
        if (positionInList.length() == 1) {
            positionInList = "0" + positionInList;
        }

        positionInList = positionInList + ". ";

        views.setTextViewText(R.id.ringtone_name_name_tv, positionInList + ringtoneObject.getRingtoneName());
        views.setTextViewText(R.id.durration_tv, ringtoneObject.getRingtoneDuration());

        /******************************
         *
         * Set action for playing sound on widget play button
         *
         ******************************/

        Intent playSoundIntent = new Intent(getApplicationContext(), WidgetSoundPlayReceiver.class);
        // The whole RingtoneItem travels as a Parcelable extra, which WidgetSoundPlayReceiver
        // reads back with getParcelable.
        playSoundIntent.putExtra(CustomAppWidgetProvider.USE_SOUND_WIDGET_BUNDLE_KEY, ringtoneObject);
        // The widget ID is used as the request code, so each widget gets its own PendingIntent.
        // FLAG_CANCEL_CURRENT drops any earlier one with that code, so the new sound extra is the
        // one delivered.
        PendingIntent playSoundPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                mAppWidgetId, playSoundIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        views.setOnClickPendingIntent(R.id.play_wrap, playSoundPendingIntent);

        /******************************
         *
         * GO TO APP ON WIDGET CLICK
         *
         ******************************/

        int goToAppRequestCode = (int) System.currentTimeMillis();
        // The intent targets the same receiver as the play button. Its action below sends it down
        // the receiver's early-return branch instead of playback.
        Intent goToApp = new Intent(getApplicationContext(), WidgetSoundPlayReceiver.class);

        // The play intent sets no action, which is how the receiver tells the two apart.
        goToApp.setAction(WidgetSoundPlayReceiver.GO_TO_APP_ACTION);
        goToApp.setFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingGoToApp = PendingIntent.getBroadcast(
                getApplicationContext(), goToAppRequestCode,
                goToApp, PendingIntent.FLAG_UPDATE_CURRENT);

        // Both halves of the widget open the app, and only play_wrap triggers playback.
        views.setOnClickPendingIntent(R.id.widget_left_part_wrapper,
                pendingGoToApp);
        views.setOnClickPendingIntent(R.id.widget_right_part_wrapper,
                pendingGoToApp);

        /******************************
         *
         * SET PLAY BUTTON ON NEW WIDGET
         *
         ******************************/
        views.setImageViewResource(R.id.play_stop_iv, R.drawable.rt_widget_ico_play);
        // RemoteViews calls ImageView.setColorFilter by method name to tint the play icon.
        views.setInt(R.id.play_stop_iv, "setColorFilter", ContextCompat.getColor(getApplicationContext(), R.color.officialColor));

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(mAppWidgetId, views);

        Log.i("UP", "Widget id u configuration activit-iju= " + Integer.toString(mAppWidgetId));


        // The widget host expects RESULT_OK carrying the same widget ID to accept the configured
        // widget.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);

        /******************************
         *
         * SAVE WIDGET DETAILS IN SQLITE DATABASE
         *
         ******************************/

        DatabaseHandler db = new DatabaseHandler(this);
        // The ID is stored as its decimal string alongside the chosen sound.
        db.addContact(new DatabaseElement(Integer.toString(mAppWidgetId), ringtoneObject));
        db.close();

        Log.i("WidgetAction", "Widget created with id: " + Integer.toString(mAppWidgetId));
        finish();
    }

    private boolean checkIfItemIsPremium(int positionInList) {
        return false;
    }
}
