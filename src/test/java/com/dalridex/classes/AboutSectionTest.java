/*
 * Robolectric tests of the about section and the share buttons, each starting from a main screen
 * already past its loader. The first walks the about screen: switching modes toggles which content
 * is visible and which mode button is enabled, help and credits open as layers that back closes
 * one at a time, privacy starts an external view intent, and a final back returns to the ringtone
 * content. The second clicks the share button in each of three headers and expects the same
 * chooser-wrapped send intent from each one.
 */
package com.dalridex.classes;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalridex.classes.MainScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutSectionTest {

    @Test
    public void aboutSectionOpensHelpAndCreditsAndBackUnwindsEachLayer() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        View aboutButton = activity.findViewById(R.id.about_app_mode_btn);
        aboutButton.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.about_app_content).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ringtone_content).getVisibility());
        // The current mode's button is disabled and the other one enabled, so together the two
        // buttons show which mode is active.
        assertFalse(aboutButton.isEnabled());
        assertTrue(activity.findViewById(R.id.ringtones_mode_btn).isEnabled());

        View aboutView = activity.findViewById(R.id.about_app_view);
        View help = activity.findViewById(R.id.help_about_section).findViewById(R.id.button_image);
        int[] helpAt = new int[2], aboutAt = new int[2];
        help.getLocationInWindow(helpAt);
        aboutView.getLocationInWindow(aboutAt);
        // x and y are the centre of the help button relative to the about view, both window
        // positions coming from getLocationInWindow; for example, help at (300, 900) sized 100 by
        // 80 with the about view at (0, 200) gives (350, 740).
        int x = helpAt[0] - aboutAt[0] + help.getWidth() / 2, y = helpAt[1] - aboutAt[1] + help.getHeight() / 2;
        // A real down/up pair is sent instead of performClick, and adding aboutAt back turns the
        // relative centre into the window position the decor view receives; the test then expects
        // the activity's last touch-up fields to hold the relative x and y.
        tapAt(activity.getWindow().getDecorView(), x + aboutAt[0], y + aboutAt[1]);
        // Advances the main looper 2 s so that posted or delayed work started by the tap runs
        // before visibility is checked.
        idle(2000);
        View helpScreen = activity.findViewById(R.id.help_screen_about_section);
        assertEquals(View.VISIBLE, helpScreen.getVisibility());
        assertEquals(x, activity.lastTouchUpXCoordinate);
        assertEquals(y, activity.lastTouchUpYCoordinate);
        // The help screen's text view uses the credits id too, which is why that id is looked up
        // inside the help screen.
        assertTrue(((TextView) helpScreen.findViewById(R.id.credits)).getText().toString().startsWith("Tap a sound to play it"));
        // Back closes only the top layer: the help screen hides while the about view stays
        // visible.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, helpScreen.getVisibility());
        assertEquals(View.VISIBLE, aboutView.getVisibility());

        activity.findViewById(R.id.credits_about_section).findViewById(R.id.button_image).performClick();
        idle(2000);
        View creditsScreen = activity.findViewById(R.id.credits_screen_about_section);
        assertEquals(View.VISIBLE, creditsScreen.getVisibility());
        // The text is read as Spanned so that its URL spans can be checked; the first span belongs
        // to the first credited track.
        Spanned credits = (Spanned) ((TextView) creditsScreen.findViewById(R.id.credits)).getText();
        assertTrue(credits.toString().startsWith("- A Bright Happy Birthday by Backyard Music"));
        assertEquals("http://freemusicarchive.org/music/Backyard_Music/", credits.getSpans(0, credits.length(), URLSpan.class)[0].getURL());
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, creditsScreen.getVisibility());

        activity.findViewById(R.id.privacy_about_section).findViewById(R.id.button_image).performClick();
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity hands back the oldest recorded one and removes it.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://app-policy.example/privacy-policy/"), privacy.getData());

        // With help and credits already closed, this back switches the visible content back to the
        // ringtones.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ringtone_content).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.about_app_content).getVisibility());
    }

    @Test
    public void everyHeaderSharesTheStoreLink() throws Exception {
        // Starts with the use-sound overlay open on a sound, so that its header exists as the
        // third share source.
        GlavnaActivity activity = UseSoundOverlayTest.openOverlayOnSound03();
        // The overlay header is taken as child index 2 of useSoundView, so this lookup depends on
        // that layout's child order.
        View overlayHeader = ((android.view.ViewGroup) activity.findViewById(R.id.useSoundView)).getChildAt(2);
        View[] shareButtons = {activity.findViewById(R.id.headerView_ringtones).findViewById(R.id.shareBtn),
                activity.findViewById(R.id.headerView_about_app).findViewById(R.id.shareBtn),
                overlayHeader.findViewById(R.id.shareBtn)};
        for (View share : shareButtons) {
            share.performClick();
            // Each click must start one chooser; reading it here consumes it, so the next
            // iteration cannot see an earlier intent.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The actual send intent travels inside the chooser as EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.dalridex.classes", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /**
     * Sends a down at time now and an up 50 ms later at the same point, in the coordinates of the
     * view that receives them, with meta state 0.
     */
    private static void tapAt(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
