/*
 * Tests the settings tab of MainActivity through the app's own start. openSettingsTab launches the
 * activity, taps the settings tab, checks that the pager moved to its last page, and drains the
 * service starts recorded so far. The tests then click rows, checkboxes and radio buttons and
 * check the activities started, the services started or stopped, and the values in the "config"
 * preferences. They also check that opening the tab again reads those values back without writing
 * over them.
 */
package com.calbevex.assistivetouch.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.EasyTouchService;
import com.calbevex.assistivetouch.iphonepink.LockScreenAdmin;
import com.calbevex.assistivetouch.iphonepink.MainActivity;
import com.calbevex.assistivetouch.iphonepink.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    private Application app;
    private SharedPreferences config;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // "config" is the preferences file the tab reads and writes, so this handle sees its
        // changes at once.
        config = app.getSharedPreferences("config", 0);
    }

    /** The app's own start: launcher activity, looper idled until the pager is built, settings tab tapped. */
    private Activity openSettingsTab() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class);
        Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap alone must move the pager to its last page, as the assertion below checks after
        // idling.
        activity.findViewById(R.id.tab_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        // The loop drains the services queued during startup, so that later getNextStartedService
        // calls see only what the test itself triggers.
        while (shadowOf(app).getNextStartedService() != null) {
            // The services the app's start asked for.
        }
        return activity;
    }

    @Test
    public void buttonsOpenTheirScreensAndDialogs() {
        Activity main = openSettingsTab();
        // Each row opens a screen whose title, the second child of the back button's parent, must
        // equal the tapped row's text.
        int[] rows = {R.id.lay_about, R.id.lay_about_root, R.id.lay_p_setting,
                R.id.lay_screenshot_setting, R.id.lay_custom_action, R.id.lay_guide};
        for (int row : rows) {
            TextView button = (TextView) main.findViewById(row);
            button.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The started activity is built from its own intent so that its layout can be
            // inspected.
            Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            ViewGroup bar = (ViewGroup) screen.findViewById(R.id.btn_navigation_back).getParent();
            assertEquals(button.getText(), ((TextView) bar.getChildAt(1)).getText());
        }

        // Rating opens the store page for this package and stores "rated" as true.
        main.findViewById(R.id.lay_rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(config.getBoolean("rated", false));
        // Sharing sends ACTION_SEND with R.string.info_share as the text.
        main.findViewById(R.id.lay_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.info_share), share.getStringExtra(Intent.EXTRA_TEXT));

        // the active lock-screen admin is released and the uninstall screen opens once
        ComponentName admin = new ComponentName(app, LockScreenAdmin.class);
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService("device_policy");
        // With the lock-screen admin marked active, uninstall must first remove it and then start
        // ACTION_DELETE.
        shadowOf(policy).setActiveAdmin(admin);
        main.findViewById(R.id.lay_uninstall).performClick();
        assertFalse(policy.isAdminActive(admin));
        assertEquals(Intent.ACTION_DELETE, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.lay_feedback).performClick();
        main.findViewById(R.id.lay_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither feedback nor upgrade started an activity, even after idling. The upgrade check
        // ends with the toast compared below.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("\u6ca1\u6709\u66f4\u65b0", ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The class is resolved from the intent's component name. A missing class becomes an
            // AssertionError, which fails the test.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void assistiveTouchToggleIsStoredAndStopsOrStartsTheService() {
        Activity main = openSettingsTab();
        CheckBox enable = (CheckBox) main.findViewById(R.id.cb_assistant_touch_enable);
        // The toggle starts checked, since no value is stored yet.
        assertTrue(enable.isChecked());

        // Unchecking stores false and stops EasyTouchService without starting anything else.
        enable.performClick();
        assertFalse(config.getBoolean("assistant_touch_enable", true));
        assertEquals(EasyTouchService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        // Checking again stores true and starts the service.
        enable.performClick();
        assertTrue(config.getBoolean("assistant_touch_enable", false));
        assertEquals(EasyTouchService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void togglesAndLockModeAreReadBackOnRevisitWithoutBeingOverwritten() {
        Activity main = openSettingsTab();
        main.findViewById(R.id.cb_auto_open).performClick();
        main.findViewById(R.id.cb_hide_when_screen_off).performClick();
        main.findViewById(R.id.rb_root).performClick();
        // The root lock mode is stored as 2 and normal as 1. The two checkboxes flip their
        // defaults: auto-open from on to off, and hide-when-screen-off from off to on.
        assertEquals(2, config.getInt("lock_screen_type", 0));

        // A fresh activity is built. Its controls must show the saved state, and binding them must
        // leave the stored values unchanged.
        Activity again = openSettingsTab();
        assertFalse(((CheckBox) again.findViewById(R.id.cb_auto_open)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_hide_when_screen_off)).isChecked());
        assertEquals(R.id.rb_root,
                ((RadioGroup) again.findViewById(R.id.rg_lockscreen_type)).getCheckedRadioButtonId());
        assertEquals(2, config.getInt("lock_screen_type", 0));
        assertFalse(config.getBoolean("auto_open_enable", true));
        assertTrue(config.getBoolean("hide_when_screen_off", false));

        again.findViewById(R.id.rb_normal).performClick();
        assertEquals(1, config.getInt("lock_screen_type", 0));
        // A third open after choosing normal must show rb_normal and keep the value at 1.
        RadioGroup third = (RadioGroup) openSettingsTab().findViewById(R.id.rg_lockscreen_type);
        assertEquals(R.id.rb_normal, third.getCheckedRadioButtonId());
        assertEquals(1, config.getInt("lock_screen_type", 0));
    }
}
