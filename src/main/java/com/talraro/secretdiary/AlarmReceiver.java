/*
 * Posts a reminder notification whenever a broadcast arrives, without reading anything from the
 * incoming intent. It builds the notification with sound, vibration, a red light and a tap action
 * that opens LoginActivity. It then swaps in a custom collapsed layout and, on Jelly Bean and
 * later, an expanded layout before posting it. Every post uses id 0, so a new notification
 * replaces one that is still shown.
 */
package com.talraro.secretdiary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {
        long when = System.currentTimeMillis();

        // CLEAR_TOP closes any activities above an existing LoginActivity instead of stacking a
        // second copy. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
        // refreshes it on each call.
        Intent notificationIntent = new Intent(context, LoginActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
        Uri notificationsound= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(notificationsound);
        builder.setTicker(context.getResources().getString(R.string.custom_notification));

        builder.setSmallIcon(R.mipmap.ic_launcher);

        builder.setAutoCancel(true);

        // The vibrate pattern alternates off and on times in milliseconds, starting with a delay:
        // wait 1 s, buzz 1 s, wait 1 s, buzz 1 s, wait 1 s.
        builder.setAutoCancel(true)
                .setWhen(when)
                .setContentIntent(contentIntent)
                .setVibrate(new long[] {1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 500, 500);
        Notification notification = builder.build();

        // This is set after build(), so the colour is written directly on the built notification
        // object.
        notification.ledARGB = Color.RED;

        RemoteViews notificationView = new RemoteViews(context.getPackageName(),
                R.layout.notification);

        String myTitleNotification = "";
        String myContentNotification = "";
        myTitleNotification += context.getResources().getString(R.string.collapsed);
        myContentNotification += context.getResources().getString(R.string.collapsed2);
        String mess = myTitleNotification + myContentNotification;
        notificationView.setTextViewText(R.id.textView, myTitleNotification);
        notificationView.setTextViewText(R.id.textView2, myContentNotification);
        // The custom view replaces the standard content layout, so the two strings set on it are
        // what the collapsed notification shows.
        notification.contentView = notificationView;

        // bigContentView exists only from API 16, hence the version check. Older devices get only
        // the collapsed view.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            RemoteViews bigNotificationView = new RemoteViews(context.getPackageName(),
                    R.layout.notification_expanded);
            notification.bigContentView = bigNotificationView;
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification);
    }
}
