/*
 * Checks that the manifest receiver decides from the "config" preferences and the broadcast action
 * whether to start the service. It also checks that the receiver the running service registers
 * hides and shows the floating button, swaps it for a notification, and applies settings sent from
 * the app's own screens. Button state is read from Robolectric's window list, and the hidden state
 * from the notification with id R.string.app_name. The service is built from the start the
 * application recorded at launch.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.calbevex.assistivetouch.ui.FloatImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calbevex.assistivetouch.iphonepink.PanelSteps.idle;
import static com.calbevex.assistivetouch.iphonepink.PanelSteps.windows;
import static org.robolectric.Shadows.shadowOf;

/** The manifest receiver that starts the service, and the receiver the running service registers. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private Application app;
    private SharedPreferences config;
    private ShadowNotificationManager notifications;
    /**
     * Taken once per test in setUp and used by startService to build the service.
     */
    private Intent startIntent;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same preference file the receivers and the service read; until a test writes to it,
        // their defaults apply.
        config = app.getSharedPreferences("config", 0);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        startIntent = shadowOf(app).getNextStartedService();
    }

    private EasyTouchService startService() {
        // startCommand(0, 1) passes no flags and start id 1; the idle then runs what the service
        // posted to the main looper.
        EasyTouchService service = Robolectric.buildService(EasyTouchService.class, startIntent).create()
                .startCommand(0, 1).get();
        idle(0);
        return service;
    }

    private FloatImageButton shownButton() {
        FloatImageButton button = null;
        for (View view : windows()) {
            if (view instanceof FloatImageButton) {
                // Fails if more than one button window is present, so every caller also checks
                // that shows never stack; null means no button window.
                assertNull("button added twice", button);
                button = (FloatImageButton) view;
            }
        }
        return button;
    }



    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Half a second of clock lets the registered receiver run and any short delay it schedules
        // elapse.
        idle(500);
    }

    private boolean startedBy(Intent intent) {
        // Clearing first means only a start caused by this call is seen.
        shadowOf(app).clearStartedServices();
        // Robolectric merges a manifest receiver's filters and drops their data schemes, so the
        // receivers matched for the intent get it directly (MEDIA_MOUNTED comes with file: data).
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
            receiver.onReceive(app, intent);
        }
        Intent started = shadowOf(app).getNextStartedService();
        // A start of some other service, or no start at all, counts as false.
        return started != null && started.getComponent().getClassName().equals(EasyTouchService.class.getName());
    }

    @Test
    public void bootStartsTheService() {
        assertTrue(startedBy(new Intent(Intent.ACTION_BOOT_COMPLETED)));
    }

    @Test
    public void startNeedsAutoOpenForBootAndMediaButOnlyEnableForConnectivity() {
        Intent mounted = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard"));
        Intent connectivity = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        // With no preferences written, a media mount starts the service.
        assertTrue(startedBy(mounted));
        config.edit().putBoolean("auto_open_enable", false).commit();
        // With auto_open_enable off, boot and media no longer start it, while a connectivity
        // change still does as long as assistant_touch_enable keeps its default.
        assertFalse(startedBy(new Intent(Intent.ACTION_BOOT_COMPLETED)));
        assertFalse(startedBy(mounted));
        assertTrue(startedBy(connectivity));
        // With assistant_touch_enable off, neither connectivity nor boot starts it, even with
        // auto_open_enable back on.
        config.edit().putBoolean("auto_open_enable", true).putBoolean("assistant_touch_enable", false).commit();
        assertFalse(startedBy(connectivity));
        assertFalse(startedBy(new Intent(Intent.ACTION_BOOT_COMPLETED)));
    }

    @Test
    public void screenOffHidesTheButtonToItsNotificationAndUnlockBringsItBack() {
        EasyTouchService service = startService();
        // Written after the service has started, so this relies on the screen-off handling reading
        // the preference at the time it runs.
        config.edit().putBoolean("hide_when_screen_off", true).commit();
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(shownButton());
        // Hidden means the button window is removed and a notification with id R.string.app_name
        // is posted in its place.
        assertNotNull(notifications.getNotification(R.string.app_name));
        // woken without unlocking, then off again
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));

        // Unlock adds the button back and cancels that notification; the foreground notification
        // uses its own id, 10001.
        broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertNotNull(shownButton());
        assertNull(notifications.getNotification(R.string.app_name));
        // back in the foreground under its placeholder notification
        assertEquals(10001, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // a button the user hid stays hidden after the screen goes off and is unlocked
        broadcast(new Intent(EasyTouchService.buttonHideAction));
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertNull(shownButton());
    }

    @Test
    public void unlockWhileTheButtonShowsKeepsOneButton() {
        startService();
        // the first unlock after the service started at boot
        broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertNotNull(shownButton());
        // hide-when-screen-off is off: the button stays through screen off and unlock
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertNotNull(shownButton());
        // With the button kept, no notification is posted.
        assertNull(notifications.getNotification(R.string.app_name));
    }

    @Test
    public void tappingTheNotificationBringsTheButtonBack() throws Exception {
        EasyTouchService service = startService();
        broadcast(new Intent(EasyTouchService.buttonHideAction));
        assertNull(shownButton());

        // Sending the notification's content intent has the same effect as unlock: the button is
        // shown and the notification is gone.
        notifications.getNotification(R.string.app_name).contentIntent.send();
        idle(500);
        assertNotNull(shownButton());
        assertNull(notifications.getNotification(R.string.app_name));
        // back in the foreground under its placeholder notification
        assertEquals(10001, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void ownBroadcastsUpdateTheRunningButtonAndPanel() {
        EasyTouchService service = startService();
        FloatImageButton button = shownButton();
        // Width before any size change, kept to compare with below.
        int side = button.getLayoutParams().width;

        PersonalizationSetting personalization = Robolectric.buildActivity(PersonalizationSetting.class).setup().get();
        // Picking the quick option on the personalization screen reaches the running service,
        // which sets the first show animation to 160 ms.
        personalization.findViewById(R.id.rb_quick).performClick();
        idle(500);
        assertEquals(160, service.showAnimations[0][0].getDuration());

        // drag the size bar to its start: the button shrinks to half of size_float_button
        SeekBar size = (SeekBar) personalization.findViewById(R.id.sb_size);
        long down = SystemClock.uptimeMillis();
        // A down and up at x = 0 set the bar to its minimum; the screen stores 0 under "size" and
        // the service resizes the button.
        size.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 10, 0));
        size.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 0, 10, 0));
        idle(500);
        assertEquals(0, config.getInt("size", -1));
        int half = app.getResources().getDimensionPixelSize(R.dimen.size_float_button) / 2;
        // The starting width is more than half, so the equality below shows a real change and not
        // the starting value.
        assertTrue(side > half);
        // This reads the button found at the start, so that button's own layout params must now
        // have the new width.
        assertEquals(half, ((WindowManager.LayoutParams) button.getLayoutParams()).width);

        // openTouchAction with a panel_id extra opens the panel on that page: the favourites
        // layout becomes visible and the panel window is added.
        Intent open = new Intent(EasyTouchService.openTouchAction).putExtra("panel_id", R.id.lay_favor);
        broadcast(open);
        assertEquals(View.VISIBLE, service.panelView.findViewById(R.id.lay_favor).getVisibility());
        assertTrue(windows().contains(service.panelView));
    }
}
