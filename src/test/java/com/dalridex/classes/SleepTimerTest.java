/*
 * Drives the sleep timer from the overlay of one sound. The test opens the timer wheel and checks
 * that back closes only the wheel. It then sets 1 h 25 min and checks the toast and the alarm,
 * replays the alarm through AlarmBroadcastReceiver to check which sound plays, and sets a second
 * timer. The helper chosen turns one NumberPicker and reads the label it renders.
 */
package com.dalridex.classes;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.custom.view.TimerWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;


import static com.dalridex.classes.MainScreen.idle;
import static com.dalridex.classes.MainScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real graphics, so that the wheels run NumberPicker's own text code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    /**
     * Index handed to MainScreen.row to reach the row under test; the sound it leads to is checked
     * later as bundled sound 4.
     */
    private static final int SOUND_04 = 5;

    @Test
    public void timerPlaysTheSoundAfterTheChosenDelay() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        // Clicking play opens the use-sound overlay, and idling 3000 ms lets it finish before its
        // buttons are tapped.
        row(activity, SOUND_04).findViewById(R.id.play_btn).performClick();
        idle(3000);
        TimerWheel wheel = (TimerWheel) activity.findViewById(R.id.wheelViewTimer);

        UseSoundOverlayTest.tap(activity, R.id.set_as_timer_rl);
        idle(500);
        assertTrue(wheel.isActive());
        assertEquals(View.VISIBLE, wheel.getVisibility());
        // Back while the wheel is open hides only the wheel: the overlay's copy of the row stays
        // on screen.
        activity.onBackPressed();
        idle(500);
        assertEquals(View.GONE, wheel.getVisibility());
        assertTrue(activity.findViewById(R.id.ringtoneItemViewSingleSoundMode).isShown());

        UseSoundOverlayTest.tap(activity, R.id.set_as_timer_rl);
        idle(500);
        // The rendered labels carry units, so setting 1 and 25 must read "1 h" and "25 min".
        assertEquals("1 h", chosen(wheel, R.id.timer_hours, 1));
        assertEquals("25 min", chosen(wheel, R.id.timer_minutes, 25));
        // The time is taken just before Set, so the alarm can be compared to it within a
        // one-second tolerance.
        long now = System.currentTimeMillis();
        wheel.findViewById(R.id.timer_set_btn).performClick();
        assertFalse(wheel.isActive());
        assertEquals("Another Sock Hop will play in 1 h 25 min", ShadowToast.getTextOfLatestToast());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // 1 h 25 min is 3,600,000 + 25 × 60,000 = 5,100,000 ms after the click.
        assertEquals(now + 5_100_000, alarm.getTriggerAtMs(), 1000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmBroadcastReceiver.class.getName(), fired.getComponent().getClassName());

        // Scheduled alarms do not fire under Robolectric, so the saved intent is delivered to the
        // receiver directly.
        new AlarmBroadcastReceiver().onReceive(activity.getApplicationContext(), fired);
        assertTrue(AlarmBroadcastReceiver.timerMediaPlayer.isPlaying());
        // The player's data source must be that of bundled sound 4, the sound whose overlay set
        // the timer.
        assertEquals(BundledSounds.dataSource(activity, BundledSounds.soundR_ID(activity, 4)), shadowOf(AlarmBroadcastReceiver.timerMediaPlayer).getDataSource());

        // Setting a timer again while the first is pending leaves two scheduled alarms.
        UseSoundOverlayTest.tap(activity, R.id.set_as_timer_rl);
        idle(500);
        wheel.findViewById(R.id.timer_set_btn).performClick();
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    /** Turns a wheel to a value and reads the text of its chosen row. */
    private static String chosen(TimerWheel wheel, int wheelR_ID, int value) {
        // The picker shows its current value in an EditText child; reading that text exercises the
        // wheel's real label formatting.
        NumberPicker picker = (NumberPicker) wheel.findViewById(wheelR_ID);
        picker.setValue(value);
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                return ((EditText) picker.getChildAt(i)).getText().toString();
            }
        }
        // Without an EditText child the helper yields null, and the caller's assertEquals then
        // fails.
        return null;
    }
}
