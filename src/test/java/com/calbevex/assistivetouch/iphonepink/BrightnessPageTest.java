/*
 * Drives the brightness page of the floating panel and checks that its widgets write the system
 * settings. The brightness slider writes screen_brightness and the panel window's
 * screenBrightness. The auto box toggles screen_brightness_mode and hides the slider. The timeout
 * slider writes screen_off_timeout and relabels its text. openBrightnessPage seeds the three
 * settings before the service starts, so the page reads known values when shown, and press feeds a
 * slider one key step.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calbevex.assistivetouch.iphonepink.PanelSteps.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BrightnessPageTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void sliderAutoBoxAndTimeoutChangeTheSystemSettings() throws Exception {
        EasyTouchService service = openBrightnessPage(100, 30000);
        SeekBar brightness = (SeekBar) service.panelView.findViewById(R.id.sb_screen_lightness);
        CheckBox auto = (CheckBox) service.panelView.findViewById(R.id.cb_auto_screen_lightness);
        SeekBar timeout = (SeekBar) service.panelView.findViewById(R.id.sb_screen_timeout);
        assertEquals(100, brightness.getProgress());
        assertFalse(auto.isChecked());
        // The seeded timeout of 30000 ms reads as progress 1; one step right below stores 60000,
        // and one step left in the next test stores 15000.
        assertEquals(1, timeout.getProgress());

        press(brightness, KeyEvent.KEYCODE_DPAD_RIGHT);
        int level = brightness.getProgress();
        assertTrue(level > 100);
        assertEquals(level, Settings.System.getInt(resolver, "screen_brightness", -1));
        // The window's screenBrightness is the stored level scaled to 0..1; a level of 110, for
        // example, would give 110 / 255, about 0.431.
        assertEquals(level / 255f,
                ((WindowManager.LayoutParams) service.panelView.getLayoutParams()).screenBrightness, 0.001f);

        auto.performClick();
        assertEquals(1, Settings.System.getInt(resolver, "screen_brightness_mode", -1));
        assertEquals(View.INVISIBLE, brightness.getVisibility());
        auto.performClick();
        assertEquals(0, Settings.System.getInt(resolver, "screen_brightness_mode", -1));
        assertEquals(View.VISIBLE, brightness.getVisibility());

        press(timeout, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(60000, Settings.System.getInt(resolver, "screen_off_timeout", -1));
        assertEquals(service.getString(R.string.screen_timeout_minutes, 1),
                ((TextView) service.panelView.findViewById(R.id.tv_screen_timeout)).getText().toString());
    }

    /** The slider never stores less than 30; a timeout step under a minute is labelled in seconds. */
    @Test
    public void lowestBrightnessAndShortestTimeout() throws Exception {
        EasyTouchService service = openBrightnessPage(35, 30000);
        SeekBar brightness = (SeekBar) service.panelView.findViewById(R.id.sb_screen_lightness);
        press(brightness, KeyEvent.KEYCODE_DPAD_LEFT);
        // Starting at 35, one left step takes the slider under 30, yet the stored level is held at
        // 30.
        assertTrue(brightness.getProgress() < 30);
        assertEquals(30, Settings.System.getInt(resolver, "screen_brightness", -1));

        press((SeekBar) service.panelView.findViewById(R.id.sb_screen_timeout), KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(15000, Settings.System.getInt(resolver, "screen_off_timeout", -1));
        assertEquals(service.getString(R.string.screen_timeout_second, 15),
                ((TextView) service.panelView.findViewById(R.id.tv_screen_timeout)).getText().toString());
    }

    private EasyTouchService openBrightnessPage(int brightness, int timeout) throws Exception {
        Settings.System.putInt(resolver, "screen_brightness", brightness);
        // Manual mode (0) is seeded so that the slider starts visible and the auto box starts
        // unchecked, which the first test asserts.
        Settings.System.putInt(resolver, "screen_brightness_mode", 0);
        Settings.System.putInt(resolver, "screen_off_timeout", timeout);
        EasyTouchService service = startService();
        openPage(service, 3);
        // slot 1 holds the brightness page by default
        service.panelView.findViewById(R.id.btn_setting_1).performClick();
        // Idles a second of main-looper time so that the page switch has finished before its
        // visibility is checked.
        idle(1000);
        assertEquals(View.VISIBLE, service.panelView.findViewById(R.id.lay_screen_lightness).getVisibility());
        return service;
    }

    /**
     * Sends a down event and an up event for one key; the seek bar changes its progress by one key
     * increment on the down event, and the assertions observe the page's reaction to that change.
     */
    private static void press(View view, int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
