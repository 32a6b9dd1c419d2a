/*
 * Checks the push the app posts on connectivity and user-present broadcasts. When the device is
 * online and the last_kuzai_push_time stored in the "config" preferences is more than two days
 * old, notification 8888 is posted with a content intent for KuzaiActivity. The tests drive it
 * only through broadcasts, the active network info and that stored time.
 */
package com.calbevex.simpletools.common;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KuzaiPushExecutorTest {
    /**
     * Two days in milliseconds, 172800000; the tests probe one minute inside and one second
     * outside this window.
     */
    private static final long TWO_DAYS = 2L * 24 * 60 * 60 * 1000;
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void setOnline(boolean online) {
        // Both states use TYPE_WIFI and differ only in their connected state.
        NetworkInfo info = online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(info);
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Idling delivers the broadcast to the registered receivers before notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setLastPush(long time) {
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putLong("last_kuzai_push_time", time).commit();
    }

    @Test
    public void postsWhenOnlineThenNotAgainWithinTwoDays() {
        setOnline(true);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);

        Notification notification = notifications.getNotification(8888);
        assertNotNull(notification);
        assertEquals("今日精品应用", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(KuzaiActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        broadcast(Intent.ACTION_USER_PRESENT);
        assertEquals(0, notifications.size());
    }

    @Test
    public void postsAgainOnceTwoDaysHavePassed() {
        setOnline(true);
        // One minute short of two days still counts as within the window; at one second past it,
        // the push is posted again.
        setLastPush(System.currentTimeMillis() - TWO_DAYS + 60000);
        broadcast(Intent.ACTION_USER_PRESENT);
        assertEquals(0, notifications.size());

        setLastPush(System.currentTimeMillis() - TWO_DAYS - 1000);
        broadcast(Intent.ACTION_USER_PRESENT);
        assertNotNull(notifications.getNotification(8888));
    }

    @Test
    public void offlineDoesNotUseUpThePush() {
        // An offline broadcast posts nothing and does not use up the push, so going online
        // afterwards still posts.
        setOnline(false);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals(0, notifications.size());

        setOnline(true);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertNotNull(notifications.getNotification(8888));
    }
}
