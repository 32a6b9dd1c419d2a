/*
 * Builds a notification with a small icon, title, text and tap intent and posts it through the
 * system NotificationManager under the given id.
 */
package com.calbevex.simpletools.common.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

/** Shows and cancels status bar notifications by id. */
public final class NotificationHelper {

    public static void show(Context context, int id, int icon, String title, String text,
                            PendingIntent contentIntent) {
        // setAutoCancel removes the notification once the user taps it.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // Posting again with the same id replaces the notification already shown instead of adding
        // another.
        manager(context).notify(id, notification);
    }

    public static void cancel(Context context, int id) {
        manager(context).cancel(id);
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
