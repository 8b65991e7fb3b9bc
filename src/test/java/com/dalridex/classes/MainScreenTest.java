/*
 * Robolectric tests of the main screen: the first-start loader and its Continue button, the sound
 * rows and their play state, the promotional row after the last sound, the helper that maps
 * adapter positions to row views, and the progress bar's drawing. Most tests start through
 * MainScreen.start and fetch rows by adapter position, which counts the ad slots placed among the
 * sounds. A row counts as active when its highlighted number background shows and the plain number
 * is hidden.
 */
package com.dalridex.classes;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.custom.view.CustomProgressBar;
import com.helper.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.dalridex.classes.MainScreen.idle;
import static com.dalridex.classes.MainScreen.row;
import static com.dalridex.classes.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    // Adapter positions: ad slots at 1, 4 and 9 move the sounds down.
    private static final int SOUND_02 = 2;
    /**
     * The fifth sound's index 4 plus the two slots before it (at 1 and 4) gives 6; likewise, the
     * second sound's index 1 plus the slot at 1 gives 2.
     */
    private static final int SOUND_05 = 6;
    /**
     * Fourteen sounds and three slots fill positions 0 to 16, so the row after the last sound is
     * 17.
     */
    private static final int MORE_ROW = 17;

    @Test
    public void firstStartShowsTheLoaderWhichIgnoresBackUntilContinue() throws Exception {
        ActivityController<GlavnaActivity> main = Robolectric.buildActivity(GlavnaActivity.class).setup();
        GlavnaActivity activity = main.get();
        View loader = activity.findViewById(R.id.loader_view);
        View continueButton = activity.findViewById(R.id.loader_continue_btn);
        assertEquals(View.VISIBLE, loader.getVisibility());
        // Continue starts out hidden, and back is ignored on the loader: the activity does not
        // finish.
        assertEquals(View.GONE, continueButton.getVisibility());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Continue is expected to appear within 2 s of looper time.
        idle(2000);
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        continueButton.performClick();
        assertEquals(View.GONE, loader.getVisibility());

        // A recreated activity must not show the loader again once Continue has been tapped.
        main.recreate();
        assertEquals(View.GONE, main.get().findViewById(R.id.loader_view).getVisibility());
    }

    @Test
    public void loaderLeftWhileWaitingOffersContinueOnReturn() throws Exception {
        ActivityController<GlavnaActivity> main = Robolectric.buildActivity(GlavnaActivity.class).setup();
        // Pausing and resuming during the wait is expected to make Continue visible at once,
        // without the 2 s.
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.loader_continue_btn).getVisibility());
    }

    @Test
    public void listShowsEveryBundledSoundNumberedWithNameAndLength() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        View first = row(activity, 0);
        assertEquals("01", text(first, R.id.songNumber));
        assertEquals("A Bright Happy Birthday", text(first, R.id.content));
        // Lengths come from the WAV registration in BundledSounds and are shown as
        // minutes:seconds.
        assertEquals("00:01", text(first, R.id.durration));
        // Position 16 holds the 14th sound because three ad slots sit before it.
        View last = row(activity, 16);
        assertEquals("14", text(last, R.id.songNumber));
        assertEquals("Meerkats in Love", text(last, R.id.content));
        assertEquals("00:02", text(last, R.id.durration));
    }

    @Test
    public void tappingRowsPlaysStopsAndSwitchesSounds() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        row(activity, SOUND_02).findViewById(R.id.ringtone_content_wrap).performClick();
        idle(500);
        View playing = row(activity, SOUND_02);
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        // The played resource must be sound2, matched by looking up its raw id by name.
        assertEquals(activity.getResources().getIdentifier("sound2", "raw", activity.getPackageName()), MediaPlayerClass.MediaPlayerlastPlayedR_ID);
        assertEquals(View.VISIBLE, playing.findViewById(R.id.ringtoneItemNumberBg_Active).getVisibility());
        // While the sound is playing, the length field shows two times separated by a slash.
        assertEquals("00:02/00:00", text(playing, R.id.durration));

        // A second tap on the playing row stops it and leaves the static player reference null.
        playing.findViewById(R.id.ringtone_content_wrap).performClick();
        idle(100);
        assertNull(MediaPlayerClass.globalniPlayer);
        assertActive(activity, SOUND_02, false);

        // Starting sound 2 and then tapping sound 5 right away switches playback, leaving only the
        // newest row active.
        row(activity, SOUND_02).findViewById(R.id.ringtone_content_wrap).performClick();
        row(activity, SOUND_05).findViewById(R.id.ringtone_content_wrap).performClick();
        idle(100);
        assertEquals(activity.getResources().getIdentifier("sound5", "raw", activity.getPackageName()), MediaPlayerClass.MediaPlayerlastPlayedR_ID);
        assertActive(activity, SOUND_05, true);
        assertActive(activity, SOUND_02, false);
    }

    @Test
    public void soundThatEndsLeavesNoRowActive() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        row(activity, SOUND_02).findViewById(R.id.ringtone_content_wrap).performClick();
        // 2.5 s covers sound 2's length, so playback has ended on its own.
        idle(2500);
        assertNull(MediaPlayerClass.globalniPlayer);
        assertFalse(activity.ringtonesCustomListAdapter.getMediaPlayerState().isPlayerActive());
        assertActive(activity, SOUND_02, false);
    }

    @Test
    public void rowAfterTheLastSoundPromotesFreeRingtonesUntilItIsInstalled() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        // Before the promoted package is installed the row reads More ringtones; after it is
        // installed and the adapter refreshed, it reads More apps.
        assertEquals("More ringtones", text(row(activity, MORE_ROW), R.id.content));

        PackageInfo freeRingtones = new PackageInfo();
        freeRingtones.packageName = "com.bestringtonesapps.freeringtonesforandroid";
        shadowOf(activity.getPackageManager()).installPackage(freeRingtones);
        // notifyDataSetChanged makes the list bind its rows again, so the row text is recomputed.
        activity.ringtonesCustomListAdapter.notifyDataSetChanged();
        idle(100);
        assertEquals("More apps", text(row(activity, MORE_ROW), R.id.content));
    }

    @Test
    public void listItemViewCountsTheHeaderAndIsNullOffScreen() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        ListView list = (ListView) activity.findViewById(R.id.mainListView);
        View first = row(activity, 0);
        // Adapter position 0 is the list child just after the headers, shifted by the first
        // visible position.
        assertSame(list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()), first);
        // Position 16 is not on screen here, so the helper returns null rather than a row.
        assertNull(Utils.returnListItemView(list, 16));
    }

    @Test
    public void progressBarFillsFromItsOwnLeftEdgeWhereverItSitsInItsParent() throws Exception {
        CustomProgressBar bar = new CustomProgressBar(RuntimeEnvironment.getApplication());
        // Laid out 200 by 64 with its left edge at 20, so half progress should fill 100 by 64
        // starting from the bar's own left edge at 0, not at 20.
        bar.layout(20, 10, 220, 74);
        bar.setCurrentProgress(0.5f);
        final Rect[] filled = new Rect[1];
        // The Canvas subclass records the destination rect of each drawBitmap call that has a
        // source rect; only the last such call is kept.
        bar.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                filled[0] = dst;
            }
        });
        assertEquals(new Rect(0, 0, 100, 64), filled[0]);
    }

    /**
     * Active and inactive swap the two views, and the hidden one is INVISIBLE rather than GONE.
     */
    private static void assertActive(GlavnaActivity activity, int position, boolean active) {
        View row = row(activity, position);
        assertEquals(active ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.ringtoneItemNumberBg_Active).getVisibility());
        assertEquals(active ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.songNumber).getVisibility());
    }
}
