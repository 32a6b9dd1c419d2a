/*
 * Receiver that posts a fixed notification opening KuzaiActivity, at most once every two days and
 * only while a network is available.
 */
package com.calbevex.simpletools.common;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.simpletools.common.util.Logger;
import com.calbevex.simpletools.common.util.NetworkUtil;
import com.calbevex.simpletools.common.util.NotificationHelper;

public class KuzaiPushExecutor extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Defaults to 0 when nothing was ever posted, so the first receipt with a network always
        // qualifies.
        long lastPushTime = preferences.getLong("last_kuzai_push_time", 0);
        Logger.debug("PushExecutor.onReceive");
        // Two days is 172,800,000 ms, which fits in an int; after a post at time T, the next can
        // appear no earlier than T + 172,800,000.
        if (lastPushTime + (1000 * 60 * 60 * 24 * 2) <= System
                .currentTimeMillis()) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                // 8888 is both the notification id and the PendingIntent request code, so a new
                // post replaces the previous one.
                int notificationId = 8888;
                int iconResId = R.drawable.ic_notification_push;
                String contentTitle = "今日精品应用";
                String contentText = "多款精品应用游戏免费获得！";
                Intent activityIntent = new Intent(context, KuzaiActivity.class);
                PendingIntent contentIntent = PendingIntent.getActivity(
                        context, notificationId, activityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.show(context, notificationId, iconResId,
                        contentTitle, contentText, contentIntent);
                // The timestamp is written only after a post, so a receipt while offline leaves it
                // unchanged and a later broadcast retries.
                preferences.edit()
                        .putLong("last_kuzai_push_time",
                                System.currentTimeMillis()).commit();
            }
        }

    }
}
