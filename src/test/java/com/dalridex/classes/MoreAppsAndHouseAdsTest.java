/*
 * Robolectric tests of the more-apps link and the house-ad slots. The first test serves the
 * more-apps JSON from a local HTTP server and points StaticMembersMoreApps at it. It then checks
 * the store search term before and after the server names one, and checks that a repeat check
 * right after makes no request. The second test installs packages one after another and expects
 * the promotion, the house ads and their store links to shift between slots. The third test starts
 * with the first-start preference already set, and stopServer restores the static link after each
 * test.
 */
package com.dalridex.classes;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.lorsarex.helper.MoreAppsHelper;
import com.lorsarex.helper.StaticMembersMoreApps;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import static com.dalridex.classes.MainScreen.idle;
import static com.dalridex.classes.MainScreen.row;
import static com.dalridex.classes.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsAndHouseAdsTest {
    private static final String FREE_RINGTONES = "com.bestringtonesapps.freeringtonesforandroid";
    private static final int MORE_ROW = 17;
    private HttpServer server;
    /**
     * volatile because the server's handler thread reads it while the test thread changes it.
     */
    private volatile String answer = "{}";
    /**
     * Incremented on the server thread and polled from the test thread.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private final String link = StaticMembersMoreApps.JSON_LINK_MORE_APPS;

    @After
    public void stopServer() {
        StaticMembersMoreApps.JSON_LINK_MORE_APPS = link;
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void moreAppsSearchesTheMakersAppsWithTheTermFetchedAtMostEveryThreeDays() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/more_apps.json", exchange -> {
            requests.incrementAndGet();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        StaticMembersMoreApps.JSON_LINK_MORE_APPS = "http://127.0.0.1:" + server.getAddress().getPort() + "/more_apps.json";

        GlavnaActivity activity = MainScreen.start();
        // Waits for the first request and for its answer to reach the screen; an empty JSON object
        // leaves the default search term in place.
        awaitRequests(1);
        assertEquals(Uri.parse("market://search?q=pub:\"ExampleStudio\""), moreApps(activity));

        answer = "{\"termin_za_pretragu\": \"Studio Test\"}";
        // This call does make a second request, and the term it returns is used in the search
        // link; the next call, made right after, makes none.
        new MoreAppsHelper(activity).ProveriTerminZaMoreAppsPoPotrebi();
        awaitRequests(2);
        assertEquals(Uri.parse("market://search?q=pub:\"Studio Test\""), moreApps(activity));

        new MoreAppsHelper(activity).ProveriTerminZaMoreAppsPoPotrebi();
        idle(500);
        // Still 2: the repeated check so soon after the previous fetch did not reach the server.
        assertEquals(2, requests.get());
    }

    @Test
    public void freeRingtonesIsPromotedUntilInstalledAndTheOtherSlotsShowHouseAds() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        row(activity, MORE_ROW).findViewById(R.id.ringtone_content_wrap).performClick();
        // While the promoted package is not installed, the row after the last sound opens that
        // package's store page.
        assertEquals(storePage(FREE_RINGTONES), shadowOf(activity).getNextStartedActivity().getData());
        // Position 18, after the More row, is also an ad slot, and it shows the same promotion.
        assertEquals("Free Ringtones", text(ad(activity, 18), R.id.house_ad_title));
        View promotion = ad(activity, 1);
        assertEquals("Free Ringtones", text(promotion, R.id.house_ad_title));
        promotion.performClick();
        assertEquals(storePage(FREE_RINGTONES), shadowOf(activity).getNextStartedActivity().getData());
        View houseAd = ad(activity, 4);
        assertEquals("Alarm Sounds", text(houseAd, R.id.house_ad_title));
        assertEquals("Download now", text(houseAd, R.id.house_ad_call_to_action));
        houseAd.performClick();
        assertEquals(storePage("com.example.alarmsounds"), shadowOf(activity).getNextStartedActivity().getData());

        // Once the promoted package is installed, slot 1 takes the next house ad, slots 9 and 18
        // hide, and slot 4 points to the following package.
        install(activity, FREE_RINGTONES);
        assertEquals("More apps", text(row(activity, MORE_ROW), R.id.content));
        assertNull(ad(activity, 18));
        assertEquals("Alarm Sounds", text(ad(activity, 1), R.id.house_ad_title));
        assertNull(ad(activity, 9));
        ad(activity, 4).performClick();
        assertEquals(storePage("com.example.notificationsounds"), shadowOf(activity).getNextStartedActivity().getData());

        // Once that package is installed too, slots 4 and 9 show nothing, and slot 1 keeps the
        // remaining house ad.
        install(activity, "com.example.notificationsounds");
        assertNull(ad(activity, 4));
        assertNull(ad(activity, 9));
        ad(activity, 1).performClick();
        assertEquals(storePage("com.example.alarmsounds"), shadowOf(activity).getNextStartedActivity().getData());
    }

    private static void install(GlavnaActivity activity, String appPackage) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = appPackage;
        shadowOf(activity.getPackageManager()).installPackage(packageInfo);
        // The pause and resume are how the test gets the activity to see the new package; the 100
        // ms that follows lets the rows rebind.
        activity.onPause();
        activity.onResume();
        idle(100);
    }

    @Test
    public void afterTheFirstStartSlotOneShowsAHouseAd() throws Exception {
        // commit writes synchronously, so the flag is stored before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("shouldInitialPositionBeFilledWithFreeRingtones", true).commit();
        GlavnaActivity activity = MainScreen.start();
        // With the flag set, slot 1 shows the house-ad manager's own view for that position rather
        // than the promotion.
        assertEquals(activity.houseAdsManager.ReturnHouseAdItemForPosition(1).getHouseAdCustomView(), ad(activity, 1));
        assertEquals("Notification Sounds", text(ad(activity, 9), R.id.house_ad_title));
    }

    /**
     * First polls up to 100 times at 50 ms each (5 s) for the server's hit count, then runs ten
     * rounds of 50 ms real time plus 10 ms of looper time, so the answer can arrive and be shown.
     */
    private void awaitRequests(int count) throws InterruptedException {
        for (int i = 0; i < 100 && requests.get() < count; i++) {
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle(10);
        }
    }

    private static Uri moreApps(GlavnaActivity activity) {
        activity.findViewById(R.id.more_apps_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    private static Uri storePage(String appPackage) {
        return Uri.parse("market://details?id=" + appPackage);
    }

    /** What the ad slot at an adapter position shows, or null when it shows nothing. */
    private static View ad(GlavnaActivity activity, int position) {
        ViewGroup wrapper = (ViewGroup) row(activity, position).findViewById(R.id.native_ad_wrapper);
        // A wrapper that is GONE or INVISIBLE counts as empty, even if it still holds a child.
        return wrapper.getVisibility() == View.VISIBLE ? wrapper.getChildAt(0) : null;
    }
}
