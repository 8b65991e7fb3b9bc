/*
 * Checks the weekend reminder across the main activity's life cycle. The test pauses
 * GlavnaActivity and reads the alarm that pausing armed. It then delivers that alarm's intent to
 * NotifReceiver by hand and checks the posted notification and the second alarm the receiver adds.
 * Finally it resumes the activity, which leaves only the weekend alarm.
 */
package com.dalridex.classes;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotification;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void pausingSchedulesAWeekendReminderThatPostsANotificationAndRearmsTwoWeeks() throws Exception {
        // setup() runs create, start and resume, so the later pause() is a real resumed-to-paused
        // step.
        ActivityController<GlavnaActivity> main = Robolectric.buildActivity(GlavnaActivity.class).setup();
        GlavnaActivity activity = main.get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The clock is read before pausing, so any trigger the pause schedules must be later than
        // this value.
        long now = System.currentTimeMillis();
        main.pause();
        ShadowAlarmManager.ScheduledAlarm weekend = alarms.peekNextScheduledAlarm();
        // The alarm's PendingIntent wraps an intent; getSavedIntent recovers it so its target
        // class can be checked and the same intent replayed below.
        Intent reminder = shadowOf(weekend.operation).getSavedIntent();
        assertEquals(NotifReceiver.class.getName(), reminder.getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(weekend.getTriggerAtMs());
        // The trigger must land on a Saturday or Sunday and fall within the next seven days, so
        // the reminder is the coming weekend, not a later one.
        assertTrue(Arrays.asList(Calendar.SATURDAY, Calendar.SUNDAY).contains(at.get(Calendar.DAY_OF_WEEK)));
        assertTrue(weekend.getTriggerAtMs() > now && weekend.getTriggerAtMs() < now + 7 * AlarmManager.INTERVAL_DAY);

        // Robolectric never fires scheduled alarms, so the receiver is called directly with the
        // intent the alarm carries.
        new NotifReceiver().onReceive(activity.getApplicationContext(), reminder);
        List<Notification> posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        ShadowNotification notification = shadowOf(posted.get(0));
        assertEquals("Ringtones", notification.getContentTitle());
        // Any of the three notif_text strings passes, because the test does not fix which one the
        // receiver picks.
        assertTrue(Arrays.asList(activity.getString(R.string.notif_text1), activity.getString(R.string.notif_text2), activity.getString(R.string.notif_text3))
                .contains(notification.getContentText().toString()));
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(GlavnaActivity.class.getName(), opens.getComponent().getClassName());
        // The id of the active notification must equal the "notifikacija_id" extra in the intent
        // the notification opens.
        int id = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()[0].getId();
        assertEquals(id, opens.getIntExtra("notifikacija_id", -1));

        // After the receiver runs there are two alarms, and the second must trigger 14 days after
        // the start: 14 × 86,400,000 = 1,209,600,000 ms, within a one-minute tolerance.
        assertEquals(2, alarms.getScheduledAlarms().size());
        long twoWeeks = alarms.getScheduledAlarms().get(1).getTriggerAtMs();
        assertEquals(now + 14 * AlarmManager.INTERVAL_DAY, twoWeeks, 60_000);

        // Resuming leaves a single alarm, and its trigger time equals the weekend alarm's.
        main.resume();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(weekend.getTriggerAtMs(), alarms.getScheduledAlarms().get(0).getTriggerAtMs());
    }
}
