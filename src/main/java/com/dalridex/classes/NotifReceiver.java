package com.dalridex.classes;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.helper.util.Utils;

import java.util.Random;

public class NotifReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Cancelling before scheduling keeps a single pending two-week notification instead of
        // stacking one per delivery.
        Utils.UnscheduleTwoWeekNotifications(context);
        Utils.ScheuduleTwoWeekNotif(context);
        //then get notification text
        String message = "unused";
        // Picks 1, 2 or 3, so the switch always replaces the placeholder message.
        int notifId = new Random().nextInt(3) + 1;

        switch (notifId) {
            case 1:
                message = context.getResources().getString(R.string.notif_text1);
                break;
            case 2:
                message = context.getResources().getString(R.string.notif_text2);
                break;
            case 3:
                message = context.getResources().getString(R.string.notif_text3);
                break;
        }

        // Open GlavnaActivity if it gets clicked and also put the notification id in the intent
        Intent notificationIntent = new Intent(context, GlavnaActivity.class);
        notificationIntent.putExtra("notifikacija_id", notifId);
        // The notification id is the request code, so each notification keeps its own one-shot
        // PendingIntent and its own id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifId, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText(message)
                        .setContentIntent(pendingIntent);
        //sound
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotifyMgr.notify(notifId, mBuilder.build());
    }

}
