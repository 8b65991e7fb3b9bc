/*
 * Robolectric tests of the ad slots in the sound list and of the full-screen ad shown after the
 * loader. The first test expects the unfilled slots at adapter positions 1, 4 and 9 to show
 * house-ad views until a native install ad is delivered for position 4, which then takes that
 * slot's place. The other two tests check that the full-screen ad stays gone when no ad has
 * loaded, and that a loaded ad shows after Continue and closes on back, leaving the list playable.
 * installAd builds a fixed install ad in which only the headline varies.
 */
package com.dalridex.classes;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.custom.view.AdMobNativeInstallAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static com.dalridex.classes.MainScreen.idle;
import static com.dalridex.classes.MainScreen.row;
import static com.dalridex.classes.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void unfilledSlotsShowHouseAdsUntilANativeAdLoads() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        for (int slot : new int[]{1, 4, 9}) {
            assertFalse(activity.nativeAdsManager.isNativeAdForPositionLoaded(slot));
        }
        // The view in slot 4 must equal the view the house-ad manager holds for that position.
        assertEquals(activity.houseAdsManager.ReturnHouseAdItemForPosition(4).getHouseAdCustomView(), slot(activity, 4));

        // The ad is handed to AdLoader before the slot's load is started, so that this load is the
        // one that receives it.
        AdLoader.deliverOnNextLoad(installAd("Test headline"));
        activity.nativeAdsManager.returnNativeAdModelForPositionInList(4).LoadNativeAd();
        // 100 ms of looper time lets the delivered ad be bound into the row before the slot view
        // is read.
        idle(100);
        View ad = slot(activity, 4);
        assertTrue(ad instanceof AdMobNativeInstallAdView);
        assertEquals("Test headline", text(ad, R.id.appinstall_headline));
        assertEquals("The body", text(ad, R.id.appinstall_body));
        // Once a native ad fills a position, the house-ad manager returns no item for it.
        assertNull(activity.houseAdsManager.ReturnHouseAdItemForPosition(4));
    }

    @Test
    public void continueWithNoAdLoadedLeavesTheListUsable() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        assertEquals(View.GONE, activity.findViewById(R.id.native_fullscreen_interstitial).getVisibility());
        // Tapping the row's content area starts a sound; a playing global player shows that
        // nothing is left blocking the list.
        row(activity, 0).findViewById(R.id.ringtone_content_wrap).performClick();
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
    }

    @Test
    public void loadedFullScreenAdShowsOnContinueAndBackClosesIt() throws Exception {
        // Queued before start, so the ad loaded during startup is this one; the interstitial is
        // then expected to be visible after Continue.
        AdLoader.deliverOnNextLoad(installAd("Full screen headline"));
        GlavnaActivity activity = MainScreen.start();
        View interstitial = activity.findViewById(R.id.native_fullscreen_interstitial);
        assertEquals(View.VISIBLE, interstitial.getVisibility());
        assertEquals("Full screen headline", text(interstitial, R.id.ad_headline));

        // Back only closes the ad here: isFinishing stays false, so the activity is not left.
        activity.onBackPressed();
        assertEquals(View.GONE, interstitial.getVisibility());
        assertFalse(activity.isFinishing());
        row(activity, 0).findViewById(R.id.ringtone_content_wrap).performClick();
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
    }

    /**
     * The ad slot is the first child of the row's native_ad_wrapper.
     */
    private static View slot(GlavnaActivity activity, int position) {
        return ((ViewGroup) row(activity, position).findViewById(R.id.native_ad_wrapper)).getChildAt(0);
    }

    static NativeAppInstallAd installAd(final String headline) {
        // One red image serves as both the icon and the only main image.
        final NativeAd.Image image = new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.RED);
            }
        };
        return new NativeAppInstallAd() {
            @Override
            public CharSequence getHeadline() {
                return headline;
            }

            @Override
            public CharSequence getBody() {
                return "The body";
            }

            @Override
            public CharSequence getCallToAction() {
                return "Install";
            }

            @Override
            public NativeAd.Image getIcon() {
                return image;
            }

            @Override
            public List<NativeAd.Image> getImages() {
                return Collections.singletonList(image);
            }
        };
    }
}
