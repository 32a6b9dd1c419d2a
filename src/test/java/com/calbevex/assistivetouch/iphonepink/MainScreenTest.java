/*
 * Drives the launcher activity under Robolectric and checks that the tab strip, the pager adapter
 * and the pager agree on the tab count. It also checks that tab taps and pager swipes keep the
 * selected tab and the shown fragment in step. Every test goes through start, which clears the
 * cached channel prefs and offer providers and injects online params through
 * MobclickAgent.override before the activity is built, so those params decide how many tabs get
 * made. The override is cleared after each test, so later tests see the shipped config.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.calbevex.assistivetouch.fragment.SettingsFragment;
import com.calbevex.assistivetouch.fragment.ThemeFragment;
import com.calbevex.assistivetouch.providers.AdChannelPrefs;
import com.calbevex.assistivetouch.providers.OfferProviderFactory;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs after every test, failed ones included, so an injected params object in this static
     * field never carries over into later tests.
     */
    @After
    public void shippedParams() {
        MobclickAgent.override = null;
    }

    /** Starts the launcher activity in a fresh process with these online params (null: the shipped ones). */
    private MainActivity start(String params) throws Exception {
        // AdChannelPrefs keeps its singleton in a private static field; nulling it by reflection
        // makes the next access rebuild it from the params set below, so a second start in the
        // same test does not keep the first start's channel.
        Field instance = AdChannelPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The offer providers are reset for the same reason.
        OfferProviderFactory.reset();
        // null leaves the override unset, so the shipped params apply; any other string must be
        // valid JSON, or the JSONObject constructor throws before the activity is built.
        MobclickAgent.override = params == null ? null : new JSONObject(params);
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume; the idle then runs whatever
        // it posted to the main looper before the test looks at it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The tab count of the activity, its adapter and the pager agree; returns it. */
    private static int tabs(MainActivity activity) {
        // A mismatch fails the test here, so every caller checks consistency before it uses the
        // count.
        assertEquals(activity.tabViews.length, activity.pagerAdapter.getCount());
        assertEquals(activity.tabViews.length, activity.viewPager.getAdapter().getCount());
        return activity.tabViews.length;
    }

    private static Fragment page(MainActivity activity) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item id>"; this
        // relies on the adapter keeping the default item id, the position, and gives null if no
        // fragment was attached for that page.
        return activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.pager + ":" + activity.viewPager.getCurrentItem());
    }

    /** Drags the pager by most of its width: to the right (the page before) or to the left (the next page). */
    private static void swipe(View pager, boolean right) {
        long t = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        int w = pager.getWidth();
        // The drag starts 10 px in from the edge it leaves, and each step is a twelfth of the
        // width, so ten moves cover about five sixths of it. For a 480 px pager dragged right: x
        // starts at 10, step is 40, and the last move and the up land at 410.
        int x = right ? 10 : w - 10;
        int step = (right ? w : -w) / 12;
        // Event times climb 10 ms per move and the up comes 110 ms after the down, so the pager
        // sees one short, fast drag.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * step, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + 10 * step, y, 0));
        // Lets the pager's posted work and page-change callbacks run before the caller reads the
        // current item.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shippedConfigShowsThreeTabsThatFollowTapsAndSwipes() throws Exception {
        MainActivity activity = start(null);
        // With the shipped params all three tabs exist, and the theme tab, not the first one, is
        // selected at launch.
        assertEquals(3, tabs(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_theme).getVisibility());
        assertTrue(activity.findViewById(R.id.tab_theme).isSelected());
        assertTrue(page(activity) instanceof ThemeFragment);

        // Dragging right from the theme page lands on position 0, so the theme page sits at
        // position 1 with the control panel tab at 0.
        swipe(activity.viewPager, true);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tab_control_panel).isSelected());
        assertTrue(!activity.findViewById(R.id.tab_theme).isSelected());

        // The click goes through the tab view's listener, not the pager, so this checks that a tab
        // click moves the pager and updates the selection.
        activity.findViewById(R.id.tab_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.tab_settings).isSelected());
        assertTrue(page(activity) instanceof SettingsFragment);
    }

    @Test
    public void channelOffKeepsThreeTabsAndMainSwitchOffHidesTheme() throws Exception {
        // Message 23: the main switch on, this channel ("official" in the manifest) off.
        MainActivity activity = start("{\"umeng_button\":true,\"umeng_button_official\":false,\"ad_channel\":\"waps\"}");
        // Turning off only this channel's switch still leaves all three tabs.
        assertEquals(3, tabs(activity));
        activity.findViewById(R.id.tab_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof SettingsFragment);

        // Message 24: the main switch off.
        activity = start("{\"umeng_button\":false,\"umeng_button_official\":true,\"ad_channel\":\"waps\"}");
        // With the main switch off, the theme tab is hidden and not counted, so settings moves
        // from position 2 to 1 and the control panel is selected at launch.
        assertEquals(2, tabs(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.tab_theme).getVisibility());
        assertTrue(activity.findViewById(R.id.tab_control_panel).isSelected());
        activity.findViewById(R.id.tab_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tab_settings).isSelected());
        assertTrue(page(activity) instanceof SettingsFragment);
    }
}
