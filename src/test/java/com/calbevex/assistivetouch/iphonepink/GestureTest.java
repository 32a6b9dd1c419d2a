/*
 * Drives the floating button of the service the application starts with synthetic touch events and
 * checks what each gesture opens. A long press shows the recent-task window, a tap shows the main
 * panel, a double tap hides the button, and a drag snaps the button to the nearest screen edge and
 * saves its place in "config". setUp builds the service from the queued intent and finds the
 * button among the window views. The gesture helpers idle the main looper between events, so
 * ViewConfiguration's timeouts decide how each gesture is read.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevex.assistivetouch.ui.FloatImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.calbevex.assistivetouch.iphonepink.PanelSteps.idle;
import static com.calbevex.assistivetouch.iphonepink.PanelSteps.windows;
import static org.robolectric.Shadows.shadowOf;

/** Tap, double tap, long press and drag on the floating button of the service the app starts. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    private Application app;
    private ServiceController<EasyTouchService> service;
    private FloatImageButton button;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The application's onCreate has already queued the service intent that this call takes.
        startService(shadowOf(app).getNextStartedService());
    }

    private void startService(Intent intent) {
        service = Robolectric.buildService(EasyTouchService.class, intent).create().startCommand(0, 1);
        idle(0);
        button = null;
        // Keeps the last FloatImageButton among the window views; assertNotNull fails the test
        // when the service added none.
        for (View view : windows()) {
            if (view instanceof FloatImageButton) {
                button = (FloatImageButton) view;
            }
        }
        assertNotNull(button);
    }


    private int windowsWith(int id) {
        int count = 0;
        for (View view : windows()) {
            if (view.findViewById(id) != null) {
                count++;
            }
        }
        return count;
    }


    private void touch(long downTime, int action, float x, float y) {
        // All events of one gesture share its down time while the event time is the current
        // uptime, so idling between events makes the hold length visible to the button.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }

    private void press(long holdMillis) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, 10, 10);
        idle(holdMillis);
        touch(down, MotionEvent.ACTION_UP, 10, 10);
    }

    private void doubleTap() {
        press(50);
        idle(100);
        press(50);
        // Idling past the double-tap timeout lets any delayed tap handling run, so the checks
        // after a double tap see its final state.
        idle(ViewConfiguration.getDoubleTapTimeout() + 300);
    }

    private void longPress() {
        press(ViewConfiguration.getLongPressTimeout() + 100);
        idle(100);
    }

    @Test
    public void tapDoubleTapAndLongPressRunTheirDefaultActions() {
        longPress();
        assertEquals(1, windowsWith(R.id.gv_recent_task));
        assertEquals(0, windowsWith(R.id.lay_main_custom));

        press(50);
        // The wait past the double-tap timeout gives the tap time to be told apart from a double
        // tap before the panel is counted.
        idle(ViewConfiguration.getDoubleTapTimeout() + 100);
        assertEquals(1, windowsWith(R.id.lay_main_custom));

        // A double tap is not also a tap: a second panel would throw "already added".
        doubleTap();
        assertEquals(1, windowsWith(R.id.lay_main_custom));
        assertFalse(windows().contains(button));
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(R.string.app_name));
    }

    @Test
    public void actionChosenInCustomActionChangesTheLongPress() {
        ActivityController<CustomActionActivity> settings = Robolectric.buildActivity(CustomActionActivity.class,
                new Intent(app, CustomActionActivity.class)).setup();
        settings.get().findViewById(R.id.lay_custom_action_long_click).performClick();
        Intent choose = shadowOf(settings.get()).getNextStartedActivity();
        CustomActionChooseActivity chooser = Robolectric.buildActivity(CustomActionChooseActivity.class, choose)
                .setup().get();
        ListView list = (ListView) chooser.findViewById(R.id.lv_custom_action);
        // Row 5 of the action list is the row that the label check below pins to
        // custom_action_open_apps.
        list.performItemClick(list.getChildAt(5), 5, 5);
        assertTrue(chooser.isFinishing());
        // Pausing and resuming the settings screen makes it read the chosen action again, so the
        // label shows the new choice.
        settings.pause().resume();
        assertEquals(app.getString(R.string.custom_action_open_apps),
                ((TextView) settings.get().findViewById(R.id.tv_action_long_click)).getText().toString());

        shadowOf(app).clearNextStartedActivities();
        longPress();
        assertEquals(0, windowsWith(R.id.gv_recent_task));
        assertEquals(AppLauncherActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Drags the button from (200, 200) to the given point and waits until its snap is saved. */
    private WindowManager.LayoutParams drag(int toX, int toY) throws InterruptedException {
        SharedPreferences config = app.getSharedPreferences("config", 0);
        // Removing both keys first lets the wait loop below notice this drag's save instead of an
        // earlier one.
        config.edit().remove("float_button_x").remove("float_button_y").commit();
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, 200, 200);
        // Moves in four equal steps; for drag(40, 240) the points are (160, 210), (120, 220), (80,
        // 230) and (40, 240).
        for (int i = 1; i <= 4; i++) {
            idle(20);
            touch(down, MotionEvent.ACTION_MOVE, 200 + (toX - 200) * i / 4, 200 + (toY - 200) * i / 4);
        }
        touch(down, MotionEvent.ACTION_UP, toX, toY);
        // SnapThread moves the button in 30 px steps, 20 ms apart, and saves the last step.
        for (int i = 0; i < 300 && !config.contains("float_button_y"); i++) {
            Thread.sleep(10);
        }
        idle(ViewConfiguration.getDoubleTapTimeout() + 100);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
        // The saved coordinates must equal the window's final layout, since those saved values are
        // what a restart reads back.
        assertEquals(params.x, config.getInt("float_button_x", -1));
        assertEquals(params.y, config.getInt("float_button_y", -1));
        return params;
    }

    @Test
    public void dragSnapsToTheNearestEdgeAndTheNextStartKeepsThePlace() throws InterruptedException {
        // Nearest is the left edge (10 px from the button's half width); the top stays.
        WindowManager.LayoutParams params = drag(40, 240);
        assertEquals(0, params.x);
        // The finger marks the button's bottom edge, so y is the drop point minus the button's
        // height, taken here as params.width.
        assertEquals(240 - params.width, params.y);
        assertEquals(0, windowsWith(R.id.lay_main_custom));

        // restartService queues a new start intent before the old service is destroyed, and the
        // destroy removes every window, so the rebuilt button's place can only come from the saved
        // preferences.
        EasyTouchService.restartService(app);
        service.destroy();
        assertTrue(windows().isEmpty());
        startService(shadowOf(app).getNextStartedService());
        params = (WindowManager.LayoutParams) button.getLayoutParams();
        assertEquals(0, params.x);
        assertEquals(240 - params.width, params.y);
    }

    @Test
    public void dropsCloseToOrPastAnEdgeSnapOntoIt() throws InterruptedException {
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // The button's bottom edge is the finger: 20 px above the bottom, the bottom edge is nearest.
        WindowManager.LayoutParams params = drag(screen.widthPixels / 2, screen.heightPixels - 20);
        assertEquals(screen.heightPixels - params.width, params.y);
        // Only the nearest edge is snapped to, so x keeps the button centred on the finger's x.
        assertEquals(screen.widthPixels / 2 - params.width / 2, params.x);
        // Released with the button 10 px past the left edge.
        params = drag(params.width / 2 - 10, 300);
        assertEquals(0, params.x);
        // x snaps back to 0 from a position past the left edge, and y again puts the bottom edge
        // at the finger.
        assertEquals(300 - params.width, params.y);
    }
}
