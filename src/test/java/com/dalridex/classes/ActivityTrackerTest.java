/*
 * Robolectric tests of an activity-lifecycle tracker, checked only through its log lines and
 * through the SDK singleton returned by getInstance. The first test expects the SDK to exist
 * before any activity does, expects a verified-state line after each resume, pause and destroy,
 * and expects the singleton to be null once the only activity is gone; a new launch after that
 * logs no resume under tag b. The second test expects the SDK to remain when one of two instances
 * is destroyed while the other is resumed.
 */
package com.dalridex.classes;

import com.garleno.ai.sdk.GarleNo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static com.dalridex.classes.MainScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void trackerSettlesEachStateAndCleansUpTheSdkWhenNoActivityIsLeft() throws Exception {
        assertNotNull(GarleNo.getInstance());
        ActivityController<GlavnaActivity> main = Robolectric.buildActivity(GlavnaActivity.class).setup();
        assertTrue(logged("b", "onActivityResumed"));
        // Each verified line is asserted only after the looper has advanced 500 ms past the
        // lifecycle step.
        idle(500);
        assertTrue(logged("ActivityTracker", "On state verified 1"));
        main.pause();
        idle(500);
        assertTrue(logged("ActivityTracker", "On state verified 2"));
        main.stop().destroy();
        idle(500);
        assertTrue(logged("ActivityTracker", "On state verified 3"));
        assertNull(GarleNo.getInstance());

        ShadowLog.clear();
        Robolectric.buildActivity(GlavnaActivity.class).setup();
        // Compared with false, so tag b must carry no resume line after cleanup; ShadowLog.clear
        // above drops the earlier entries that would otherwise match.
        assertEquals(false, logged("b", "onActivityResumed"));
    }

    @Test
    public void destroyingASecondInstanceOfTheSameScreenKeepsTheResumedOneTracked() throws Exception {
        ActivityController<GlavnaActivity> older = Robolectric.buildActivity(GlavnaActivity.class).setup();
        older.pause();
        ActivityController<GlavnaActivity> newer = Robolectric.buildActivity(GlavnaActivity.class).setup();
        newer.pause();
        // The older instance is resumed before the newer one is destroyed, so the instance
        // destroyed here is a paused one and not the current one.
        older.resume();
        newer.stop().destroy();
        idle(500);
        assertNotNull(GarleNo.getInstance());
    }

    /**
     * True when any log item under the tag has exactly this message; the comparison is
     * whole-string equals, not contains.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
