/*
 * Puts each setting type into slot 1 of the panel's settings page in turn and taps it. For each
 * type it checks that a value read by a probe changes, whether the item's selected state flips,
 * and whether closing and reopening the page shows the same state and label. Values are read
 * through Robolectric's shadows of the system services and settings providers. All types share one
 * running service, so each type starts from whatever the earlier types left behind.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calbevex.assistivetouch.iphonepink.PanelSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    /**
     * Reads the value a type's tap should change; a row with no probe only checks the item.
     */
    private interface Probe {
        Object read();
    }

    /**
     * Each setting type in slot 1 of the settings page, tapped once: what it changes, whether the
     * tap flips the item, and whether reopening the page shows the same state again (the page reads
     * back the system value; mobile data reads the active network, which the tap does not change
     * here).
     */
    @Test
    public void eachSettingTypeChangesItsSettingAndItsItem() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final ContentResolver resolver = app.getContentResolver();
        final AudioManager audio = (AudioManager) app.getSystemService("audio");
        final EasyTouchService service = startService();
        Object[][] rows = {
                // type, probe, tap flips the item, reopening shows the same state
                { 1, (Probe) () -> service.panelView.findViewById(R.id.lay_screen_lightness).getVisibility(), false, false },
                { 2, (Probe) () -> Settings.System.getInt(resolver, "accelerometer_rotation", 0), true, true },
                { 3, null, true, true },
                { 4, (Probe) () -> BluetoothAdapter.getDefaultAdapter().isEnabled(), true, true },
                // no setMobileDataEnabled on this platform: the code only flips its item
                { 5, null, true, false },
                { 6, (Probe) () -> ((WifiManager) app.getSystemService("wifi")).isWifiEnabled(), true, true },
                // the platform's setLocationProviderEnabled does nothing: the item stays, the panel closes
                { 7, null, false, true },
                { 8, (Probe) () -> audio.getRingerMode(), false, true },
                { 9, (Probe) () -> Settings.System.getInt(resolver, "airplane_mode_on", 0), true, true },
                { 10, (Probe) () -> audio.getStreamVolume(AudioManager.STREAM_RING), false, false },
                { 11, (Probe) () -> audio.getStreamVolume(AudioManager.STREAM_RING), false, false },
                { 12, (Probe) () -> shadowOf(app).peekNextStartedActivity(), false, false },
                { 13, (Probe) () -> ContentResolver.getMasterSyncAutomatically(), true, true },
        };
        // Sets the ring volume to a known value before the loop, which the volume rows, types 10
        // and 11, must then move.
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        for (Object[] row : rows) {
            int type = (Integer) row[0];
            Probe probe = (Probe) row[1];
            String what = "type " + type;
            // Written before the page opens, because the page reads slot 1's type when it is
            // opened.
            app.getSharedPreferences("config", 0).edit().putInt("setting_1", type).commit();
            TextView item = openSlotOne(service);
            // Read before the tap; a null probe skips the value check.
            Object before = probe == null ? null : probe.read();
            boolean selected = item.isSelected();
            CharSequence text = item.getText();
            item.performClick();
            idle(1000);
            if (probe != null) {
                // Any change passes; the direction of the change is not checked.
                assertNotEquals(what, before, probe.read());
            }
            // A true row[2] expects the selection to flip, and false expects it unchanged.
            assertEquals(what, (Boolean) row[2] ? !selected : selected, item.isSelected());
            boolean shownSelected = item.isSelected();
            CharSequence shownText = item.getText();
            // Closes the panel either way; closePanel also copes with types, such as 7, that close
            // the panel themselves.
            closePanel(service);
            // The reopened item must match the state shown after the tap, which holds only where
            // the page reads back a value the tap really changed.
            if ((Boolean) row[3]) {
                item = openSlotOne(service);
                assertEquals(what, shownSelected, item.isSelected());
                assertEquals(what, shownText.toString(), item.getText().toString());
                closePanel(service);
            }
            if (type == 8) {
                // Ringer mode does not flip the selection, but its label must change with the
                // mode.
                assertNotEquals(text.toString(), shownText.toString());
            }
        }
        // Type 12's probe needed a started activity to appear after its tap; this takes a started
        // activity from the queue and checks that it is ScreenLightActivity.
        Intent light = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenLightActivity.class.getName(), light.getComponent().getClassName());
        ScreenLightActivity activity = Robolectric.buildActivity(ScreenLightActivity.class, light).setup().get();
        // Built from that intent, the activity sets its window to full brightness, 1.0.
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
    }

    private static TextView openSlotOne(EasyTouchService service) {
        // Item type 3 on the main page opens the settings page.
        openPage(service, 3);
        assertEquals(View.VISIBLE, service.panelView.findViewById(R.id.lay_setting).getVisibility());
        return (TextView) service.panelView.findViewById(R.id.btn_setting_1);
    }

    private static void closePanel(EasyTouchService service) {
        // Clicking the panel view closes it; the check that follows holds whether or not the panel
        // was still open.
        if (windows().contains(service.panelView)) {
            service.panelView.performClick();
            idle(1000);
        }
        assertFalse(windows().contains(service.panelView));
    }
}
