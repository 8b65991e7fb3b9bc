/*
 * Static helpers whose only shared state is a set of fixed constants. Widget redraws read the
 * widget rows from DatabaseHandler and the sound that WidgetSoundPlayReceiver's player is playing,
 * then point each widget's buttons back at that receiver. Reminder alarms all target NotifReceiver
 * and differ only by request code, which lets the two-week one be cancelled on its own. Analytics
 * helpers send parameterless Firebase events. Interstitial event names are built from a type
 * prefix, a location and a suffix.
 */
package com.helper.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.dalridex.classes.NotifReceiver;
import com.dalridex.classes.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.helper.widget.CustomAppWidgetProvider;
import com.helper.widget.DatabaseElement;
import com.helper.widget.DatabaseHandler;
import com.helper.widget.WidgetSoundPlayReceiver;
import com.meldeto.RingtoneItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: sound lengths, list and view geometry, the store, analytics events, reminder
 * alarms and the home-screen widgets.
 */
public class Utils {

    public enum INTERSTIAL_TYPE {NATIVE_FULLSCREEN_INTERSTITIAL, STANDARD_INTERSTITIAL}

    /**
     * Distinct request codes keep the two reminder PendingIntents apart, since both wrap the same
     * Intent to NotifReceiver.
     */
    private static final int WEEKEND_NOTIF_REQUEST_CODE = 1001;
    private static final int TWO_WEEK_NOTIF_REQUEST_CODE = 1002;
    private static final int WEEKEND_NOTIF_HOUR = 11;

    private Utils() {
    }

    /**
     * The sound's length as "mm:ss", or "--:--" when the device cannot open it.
     */
    public static String ReturnMp3Durration(Context context, int soundR_ID) {
        // create returns null when the resource cannot be prepared. Otherwise the player is
        // released as soon as its length has been read.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, soundR_ID);
        if (mediaPlayer == null) {
            return "--:--";
        }
        int durationMs = mediaPlayer.getDuration();
        mediaPlayer.release();
        return FormatTime(durationMs);
    }

    public static String FormatTime(long timeMs) {
        // Rounds down to whole seconds: 61,999 ms is 61 s, shown as "01:01". Minutes are not
        // capped, so 3,600,000 ms shows as "60:00".
        long seconds = timeMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The row view of an adapter position, or null while that row is off screen. Header views come
     * before the adapter's rows in the list.
     */
    public static View returnListItemView(ListView listView, int adapterPosition) {
        // The list's children are only the visible rows, and child 0 sits at the first visible
        // position, which counts headers. With one header and first visible position 4, adapter
        // position 5 gives child 5 + 1 - 4 = 2.
        int indexOnScreen = adapterPosition + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
        if (indexOnScreen < 0 || indexOnScreen >= listView.getChildCount()) {
            return null;
        }
        return listView.getChildAt(indexOnScreen);
    }

    /**
     * Any installed version counts; only a missing package gives false.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Where the event happened, relative to the view's top left corner.
     */
    public static Point getRelativePosition(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Raw coordinates are screen-based. With the view at screen (100, 300), a touch at raw
        // (150, 420) gives (50, 120).
        return new Point((int) event.getRawX() - location[0], (int) event.getRawY() - location[1]);
    }

    /**
     * The view's Y in its window.
     */
    public static float getRelativeYofView(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /**
     * How far the activity's content starts below the window's top: the bars above it. A view's
     * getRelativeYofView less this is its Y inside the content.
     */
    public static int returnActionBarHeight(Activity activity) {
        return (int) getRelativeYofView(activity.findViewById(android.R.id.content));
    }

    /**
     * Walks every ancestor up to the root, not just the direct parent.
     */
    public static void setAllParentsClip(View view, boolean enabled) {
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(enabled);
            ((ViewGroup) parent).setClipToPadding(enabled);
            parent = parent.getParent();
        }
    }

    /**
     * Only direct children change, and the view itself does not. INVISIBLE keeps each child's
     * space in layout. A view that is not a ViewGroup is left alone.
     */
    public static void SetChildViewsVisibility(View view, boolean visible) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Copies in 8 KB chunks until the end of the stream. Neither stream is closed or flushed here.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static String GetDefaultSmsPackage(Context context) {
        // The default SMS app can only be queried from KitKat on; earlier versions get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Telephony.Sms.getDefaultSmsPackage(context);
        }
        return null;
    }

    /**
     * The item as its RingtoneItem(Parcel) constructor reads it back.
     */
    public static byte[] toByteArray(RingtoneItem ringtoneItem) {
        // These bytes can travel in an intent extra, as AlarmBroadcastReceiver reads them.
        Parcel parcel = Parcel.obtain();
        ringtoneItem.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /**
     * Opens the app's store page, in the store app when there is one and in the browser otherwise.
     */
    public static void OpenHouseAdApp(Context context, String appPackage) {
        try {
            // NEW_TASK lets this start from a non-activity context such as the application
            // context.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void LogMoreAppsEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    public static void LogIntersttialAndNativeEventsOnFirebase(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    public static void LogInterstitialImpression(Context context, String location, INTERSTIAL_TYPE type) {
        // A standard interstitial at location "Main" logs "Intrs_Main_Impres"; the click helper
        // ends the name in "_Click" instead.
        FirebaseAnalytics.getInstance(context).logEvent(interstitialEventPrefix(type) + location + "_Impres", null);
    }

    public static void LogInterstitialClicked(Context context, String location, INTERSTIAL_TYPE type) {
        FirebaseAnalytics.getInstance(context).logEvent(interstitialEventPrefix(type) + location + "_Click", null);
    }

    private static String interstitialEventPrefix(INTERSTIAL_TYPE type) {
        return type == INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL ? "Ntv_fullscreen_" : "Intrs_";
    }

    /**
     * A reminder at the next weekend day, Saturday or Sunday, at 11:00.
     */
    public static void ScheuduleWeekendNotif(Context context) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, WEEKEND_NOTIF_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Starts today at 11:00:00.000 and steps forward one day until the time is in the future
        // and falls on a Saturday or Sunday. On a Saturday at 10:00 this gives the same day; on a
        // Saturday at 12:00, Sunday; on a Sunday at 12:00, the next Saturday.
        while (calendar.getTimeInMillis() <= now
                || (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // An equal PendingIntent replaces any weekend alarm that is already set.
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), notifIntent(context, WEEKEND_NOTIF_REQUEST_CODE));
    }

    public static void ScheuduleTwoWeekNotif(Context context) {
        // Fourteen days from now. A new call replaces the pending two-week alarm, because the
        // PendingIntent matches.
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 14 * AlarmManager.INTERVAL_DAY, notifIntent(context, TWO_WEEK_NOTIF_REQUEST_CODE));
    }

    public static void UnscheduleTwoWeekNotifications(Context context) {
        // Only the two-week alarm is cancelled, because the request code differs from the weekend
        // one.
        alarmManager(context).cancel(notifIntent(context, TWO_WEEK_NOTIF_REQUEST_CODE));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent notifIntent(Context context, int requestCode) {
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for this request code rather than
        // making a second one.
        return PendingIntent.getBroadcast(context, requestCode, new Intent(context, NotifReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Redraws every stored widget, with the stop icon on the one whose sound the widget player is
     * playing and the play icon on the others.
     */
    public static void UpdateMyWidgets(Context context) {
        // The database is read once and closed before any widget is drawn.
        DatabaseHandler db = new DatabaseHandler(context);
        List<DatabaseElement> widgets = db.getAllWidgets();
        db.close();

        // Stays -1 when the player is missing or stopped, so that no sound resource matches and
        // every widget shows play.
        int playingSoundR_ID = -1;
        if (WidgetSoundPlayReceiver.widgetMediaPlayer != null && WidgetSoundPlayReceiver.widgetMediaPlayer.isPlaying()) {
            playingSoundR_ID = PreferenceManager.getDefaultSharedPreferences(context).getInt(WidgetSoundPlayReceiver.LAST_PLAYED_SOUND_R_ID_FROM_WIDGET, -1);
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (DatabaseElement widget : widgets) {
            int widgetId = Integer.parseInt(widget.get_widgetID());
            RingtoneItem ringtoneItem = widget.getRingtoneItem();
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget1);

            // The item's position is zero-based. It is shown one-based and padded to two digits,
            // so position 4 shows "05." and position 11 shows "12.".
            String positionInList = Integer.toString(ringtoneItem.getPositionInList() + 1);
            if (positionInList.length() == 1) {
                positionInList = "0" + positionInList;
            }
            views.setTextViewText(R.id.ringtone_name_name_tv, positionInList + ". " + ringtoneItem.getRingtoneName());
            views.setTextViewText(R.id.durration_tv, ringtoneItem.getRingtoneDuration());

            Intent playSoundIntent = new Intent(context, WidgetSoundPlayReceiver.class);
            playSoundIntent.putExtra(CustomAppWidgetProvider.USE_SOUND_WIDGET_BUNDLE_KEY, ringtoneItem);
            // The widget ID is the request code, so each widget gets its own PendingIntent holding
            // its own sound. With a shared code, FLAG_UPDATE_CURRENT would overwrite every
            // widget's extra with the last sound.
            views.setOnClickPendingIntent(R.id.play_wrap, PendingIntent.getBroadcast(context, widgetId, playSoundIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent goToApp = new Intent(context, WidgetSoundPlayReceiver.class).setAction(WidgetSoundPlayReceiver.GO_TO_APP_ACTION);
            // One PendingIntent with request code 0 serves both halves of every widget, because
            // its intent carries no per-widget data.
            PendingIntent pendingGoToApp = PendingIntent.getBroadcast(context, 0, goToApp, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.widget_left_part_wrapper, pendingGoToApp);
            views.setOnClickPendingIntent(R.id.widget_right_part_wrapper, pendingGoToApp);

            // The choice is made by sound id, so two widgets with the same sound would both show
            // stop.
            views.setImageViewResource(R.id.play_stop_iv, ringtoneItem.getSoundFileR_ID() == playingSoundR_ID ? R.drawable.rt_widget_ico_stop : R.drawable.rt_widget_ico_play);
            views.setInt(R.id.play_stop_iv, "setColorFilter", ContextCompat.getColor(context, R.color.officialColor));

            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }
}
