/*
 * Tests the home-screen widget path. The widget button in the overlay only explains how to add the
 * widget. A widget created through the widget manager is configured by picking a row in
 * WidgetConfigActivity, which renders the sound, returns OK with the widget id and stores the
 * choice. Play, stop and open are then clicked on the widget. A separate test shows that setting
 * up the main screen stops a sound the widget receiver started.
 */
package com.dalridex.classes;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.helper.widget.CustomAppWidgetProvider;
import com.helper.widget.DatabaseElement;
import com.helper.widget.DatabaseHandler;
import com.helper.widget.WidgetConfigActivity;
import com.helper.widget.WidgetSoundPlayReceiver;
import com.meldeto.RingtoneItem;
import com.meldeto.RingtoneItemBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.dalridex.classes.MainScreen.idle;
import static com.dalridex.classes.MainScreen.row;
import static com.dalridex.classes.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void widgetButtonExplainsHowToAddTheWidget() throws Exception {
        GlavnaActivity activity = UseSoundOverlayTest.openOverlayOnSound03();
        // The widget button only explains how to add the widget: a dialog shows and its positive
        // button closes it.
        UseSoundOverlayTest.tap(activity, R.id.set_as_widget_rl);
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("drag the Ringtones widget onto the screen"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void configuredWidgetShowsItsSoundAndPlaysAndStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The sounds are registered on the application before the config screen or any receiver
        // runs.
        BundledSounds.register(app);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Creates a widget id bound to CustomAppWidgetProvider with the widget1 layout, as a
        // launcher would before configuring.
        int widgetId = shadowOf(widgets).createWidget(CustomAppWidgetProvider.class, R.layout.widget1);

        // The config screen gets the widget id through the standard configure action and extra.
        ActivityController<WidgetConfigActivity> config = Robolectric.buildActivity(WidgetConfigActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup();
        ListView list = (ListView) config.get().findViewById(R.id.mainListView);
        // The list has 14 rows; child 2 is the third row, so it must show "03", and clicking it
        // picks that sound.
        assertEquals(14, list.getAdapter().getCount());
        View third = list.getChildAt(2);
        assertEquals("03", text(third, R.id.songNumber));
        third.performClick();

        View widget = shadowOf(widgets).getViewFor(widgetId);
        // After the pick, the widget shows the number and title joined as "03. A Walk" and a
        // duration of "00:03".
        assertEquals("03. A Walk", text(widget, R.id.ringtone_name_name_tv));
        assertEquals("00:03", text(widget, R.id.durration_tv));
        // The config activity must finish with RESULT_OK and hand back the same widget id.
        assertEquals(GlavnaActivity.RESULT_OK, shadowOf(config.get()).getResultCode());
        assertEquals(widgetId, shadowOf(config.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        DatabaseHandler db = new DatabaseHandler(app);
        List<DatabaseElement> stored = db.getAllWidgets();
        db.close();
        // The database stores the widget id as a string, along with the resource id of bundled
        // sound 3.
        assertEquals(Integer.toString(widgetId), stored.get(0).get_widgetID());
        assertEquals(BundledSounds.soundR_ID(app, 3), stored.get(0).getRingtoneItem().getSoundFileR_ID());

        widget.findViewById(R.id.play_wrap).performClick();
        idle(100);
        // Play starts the receiver's static player on sound 3, and the widget then shows the stop
        // icon.
        assertTrue(WidgetSoundPlayReceiver.widgetMediaPlayer.isPlaying());
        assertEquals(BundledSounds.dataSource(app, BundledSounds.soundR_ID(app, 3)), shadowOf(WidgetSoundPlayReceiver.widgetMediaPlayer).getDataSource());
        assertEquals(R.drawable.rt_widget_ico_stop, iconOf(shadowOf(widgets).getViewFor(widgetId)));

        // The widget view is fetched again after each update, so the click lands on the latest
        // applied layout.
        shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.play_wrap).performClick();
        idle(100);
        // A second click stops the sound, clears the static player and restores the play icon.
        assertNull(WidgetSoundPlayReceiver.widgetMediaPlayer);
        assertEquals(R.drawable.rt_widget_ico_play, iconOf(shadowOf(widgets).getViewFor(widgetId)));

        shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.widget_right_part_wrapper).performClick();
        idle(100);
        // The right part of the widget starts GlavnaActivity, and the start is recorded on the
        // application.
        assertEquals(GlavnaActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenStopsTheSoundAWidgetStarted() throws Exception {
        // The controller is built without setup, so the receiver can start the widget player
        // before the activity is created.
        ActivityController<GlavnaActivity> main = Robolectric.buildActivity(GlavnaActivity.class);
        BundledSounds.register(RuntimeEnvironment.getApplication());
        RingtoneItem sound1 = new RingtoneItemBuilder().setSoundFileR_ID(BundledSounds.soundR_ID(RuntimeEnvironment.getApplication(), 1)).createRingtoneItem();
        new WidgetSoundPlayReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra(CustomAppWidgetProvider.USE_SOUND_WIDGET_BUNDLE_KEY, sound1));
        assertTrue(WidgetSoundPlayReceiver.widgetMediaPlayer.isPlaying());
        // setup() runs create, start and resume, after which the widget player must be null.
        main.setup();
        assertNull(WidgetSoundPlayReceiver.widgetMediaPlayer);
    }

    private static int iconOf(View widget) {
        // Reads the resource id that the play/stop ImageView's drawable was created from, to tell
        // the play icon from the stop icon.
        return shadowOf(((ImageView) widget.findViewById(R.id.play_stop_iv)).getDrawable()).getCreatedFromResId();
    }
}
