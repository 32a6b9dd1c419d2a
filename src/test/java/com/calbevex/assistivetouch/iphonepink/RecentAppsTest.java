/*
 * Fills Robolectric's activity manager with recent tasks and running processes and sets a single
 * tap on the floating button to open the recent-apps overlay. It checks which tasks the overlay
 * lists, that tapping one launches it and closes the overlay, and how long press, outside taps and
 * back behave. The overlay is found as the WindowView in the window list that is not the service's
 * panel.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.calbevex.assistivetouch.ui.WindowView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.calbevex.assistivetouch.iphonepink.PanelSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecentAppsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private EasyTouchService service;

    /** Click action 3 on the floating button; recent tasks of notes and maps, both running. */
    @Before
    public void setUp() throws Exception {
        // Written before the service starts, so the button's single-tap action is already 3 when
        // the service reads it.
        app.getSharedPreferences("config", 0).edit().putInt("click_action_1", 3).commit();
        ShadowActivityManager activities = shadowOf((ActivityManager) app.getSystemService("activity"));
        List<ActivityManager.RecentTaskInfo> tasks = new ArrayList<ActivityManager.RecentTaskInfo>();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        // Four packages each get a launchable activity and a recent task, and all but
        // com.example.stopped also get a running process, so a task is listed only when its
        // package runs.
        for (String pkg : Arrays.asList("com.example.notes", "com.example.maps", "com.example.stopped",
                app.getPackageName())) {
            ComponentName component = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
            task.baseIntent = new Intent(Intent.ACTION_MAIN).setComponent(component);
            tasks.add(task);
            if (!pkg.equals("com.example.stopped")) {
                processes.add(new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[] { pkg }));
            }
        }
        // A home task is put first; the overlay must drop it by its home category even though its
        // package, notes, is running.
        ActivityManager.RecentTaskInfo home = new ActivityManager.RecentTaskInfo();
        home.baseIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setComponent(new ComponentName("com.example.notes", "com.example.notes.Home"));
        tasks.add(0, home);
        activities.setRecentTasks(tasks);
        activities.setProcesses(processes);
        service = startService();
    }

    @Test
    public void listsRunningRecentAppsAndTapLaunches() {
        WindowView overlay = openOverlay();
        GridView grid = (GridView) overlay.findViewById(R.id.gv_recent_task);
        // home, this app and the app with no running process are left out
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, overlay.findViewById(R.id.tv_no_recent).getVisibility());
        // Position 1 is maps: the kept tasks keep their recent-task order, with notes at 0.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.Main"),
                shadowOf(app).getNextStartedActivity().getComponent());
        // Launching an app also removes the overlay window.
        assertFalse(windows().contains(overlay));
    }

    @Test
    public void longPressKillsAllThenTapsAndBackClose() {
        WindowView overlay = openOverlay();
        GridView grid = (GridView) overlay.findViewById(R.id.gv_recent_task);
        // performLongClick returns true only if a long-click listener handled it.
        assertTrue(grid.getChildAt(0).performLongClick());
        idle(100);
        ShadowActivityManager activities = shadowOf((ActivityManager) app.getSystemService("activity"));
        // The shadow keeps only the last package passed to killBackgroundProcesses, so maps here
        // shows that the kill went past notes to the second entry.
        assertEquals("com.example.maps", activities.getBackgroundPackage());
        // Edit mode shows each item's close button.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.btn_app_close).getVisibility());
        // A tap outside first leaves edit mode, the next one closes.
        overlay.performClick();
        idle(100);
        assertTrue(windows().contains(overlay));
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.btn_app_close).getVisibility());
        // The second click removes the window at once, with no idle needed.
        overlay.performClick();
        assertFalse(windows().contains(overlay));

        overlay = openOverlay();
        // The back key closes the overlay directly, without an edit-mode step.
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(windows().contains(overlay));
    }

    /**
     * Taps the button, which also waits out the double-tap time, then returns the first added
     * WindowView that is not the panel; finding none fails the test.
     */
    private WindowView openOverlay() {
        tapFloatButton(service);
        for (View window : windows()) {
            if (window instanceof WindowView && window != service.panelView) {
                return (WindowView) window;
            }
        }
        throw new AssertionError("no recent-apps overlay");
    }
}
