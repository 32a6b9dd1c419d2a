/*
 * Runs each item type of the main panel from the service the application starts. It checks each
 * effect through Robolectric's records of started activities, toasts and visible pages. A test
 * stores item types into panel slots with save, builds the service with start, taps the floating
 * button and then an item with click, and reads the outcome with effect or direct assertions.
 * CacheClearingPackageManager replaces the package manager for the whole class so that a cache
 * clear reports back to its observer.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.ApplicationPackageManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.IPackageDataObserver;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calbevex.assistivetouch.model.ControlItem;
import com.calbevex.assistivetouch.providers.PanelConfig;
import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.assistivetouch.ui.FloatImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calbevex.assistivetouch.iphonepink.PanelSteps.idle;
import static com.calbevex.assistivetouch.iphonepink.PanelSteps.windows;
import static org.robolectric.Shadows.shadowOf;

/** The main panel's items, run from the service the app starts, through taps on its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainPanelTest.CacheClearingPackageManager.class)
public class MainPanelTest {
    private android.app.Application app;
    private EasyTouchService service;

    /** A device whose package manager frees the cache and answers the observer over its binder. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class CacheClearingPackageManager extends ShadowApplicationPackageManager {
        @Implementation
        protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
            // Builds the call that the observer's binder stub accepts: the interface token the
            // stub checks, then a null string and the int 1, sent as transaction 1, which is
            // IBinder.FIRST_CALL_TRANSACTION.
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("android.content.pm.IPackageDataObserver");
            data.writeString(null);
            data.writeInt(1);
            try {
                // With FLAG_ONEWAY no reply is read, so the reply parcel can be null.
                observer.asBinder().transact(1, data, null, IBinder.FLAG_ONEWAY);
            } catch (android.os.RemoteException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Puts the types into the panel's first slots, as the control-panel screen does. */
    private void save(int panel, int... types) {
        // The loop index is the slot order, so save(0, 1, 2) puts type 1 in slot 0 and type 2 in
        // slot 1.
        for (int order = 0; order < types.length; order++) {
            ControlItem item = new ControlItem();
            item.order = order;
            item.type = types[order];
            PanelConfig.savePanelItem(app, panel, item);
        }
    }

    /** Builds the service from the intent the app started it with. */
    private void start() {
        Intent intent = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(EasyTouchService.class, intent).create().startCommand(0, 1).get();
        // Drains half a second of main-looper work started by the service before the test taps
        // anything.
        idle(500);
    }



    /**
     * Sends a down event, five moves and an up event at y = 10, 10 ms apart in event time. With
     * equal fromX and toX this is a tap in place. For 300 to 20 the moves land at 244, 188, 132,
     * 76 and 20.
     */
    private void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 5, 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    /** Taps the floating button (click action 1 shows the panel), then the item's button. */
    private void click(int buttonId) {
        // A panel left open by the previous click is closed first by clicking the panel view, with
        // a second of idle for the closing, so the tap below opens it afresh.
        if (windows().contains(service.panelView)) {
            service.panelView.performClick();
            idle(1000);
        }
        for (View view : windows()) {
            if (view instanceof FloatImageButton) {
                drag(view, 10, 10);
            }
        }
        idle(1000);
        // Resetting toasts here means effect reads only a toast raised by this click.
        ShadowToast.reset();
        service.panelView.findViewById(buttonId).performClick();
    }

    /** What the last click did: the activity it started, else its toast, else the page it shows. */
    private String effect() {
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started != null) {
            // An intent with no component, such as a home intent, is named by its first category.
            return started.getComponent() != null ? started.getComponent().getShortClassName()
                    : started.getCategories().iterator().next();
        }
        if (ShadowToast.getLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // Only the favourites and settings pages are checked; null means the click had none of
        // these effects.
        for (int page : new int[] { R.id.lay_favor, R.id.lay_setting }) {
            if (service.panelView.findViewById(page).getVisibility() == View.VISIBLE) {
                return app.getResources().getResourceEntryName(page);
            }
        }
        return null;
    }

    @Test
    public void eachItemTypeDoesItsAction() {
        save(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        save(1, 10, 12);
        start();
        // Types 1 to 9 in slots 0 to 8, and what a click on each does.
        String needRoot = app.getString(R.string.error_operation_need_root);
        String[] expected = { "android.intent.category.HOME", "lay_favor", "lay_setting",
                ".DeviceAdminAddActivity", ".AppLauncherActivity", app.getString(R.string.error_clean_memory_cleanly),
                needRoot, needRoot, app.getString(R.string.succees_clean_cache) };
        for (int slot = 0; slot < expected.length; slot++) {
            // This relies on the ids btn_main_panel_0 to btn_main_panel_8 having consecutive
            // values.
            click(R.id.btn_main_panel_0 + slot);
            idle(1000);
            assertEquals("type " + (slot + 1), expected[slot], effect());
        }

        // A swipe turns the pager to the second main page; its clock picks an app, its battery shows the level.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        ViewPager pager = (ViewPager) service.panelView.findViewById(R.id.lay_main_custom);
        // A left swipe from x 300 to x 20 turns the pager forward by one page.
        drag(pager, 300, 20);
        idle(1000);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(app.getSharedPreferences("config", 0).getBoolean("selected_second_panel", false));
        click(R.id.btn_second_panel_0);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(AppChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // No clock app is stored in this test, and the clock button opens the chooser with request
        // 1002.
        assertEquals(1002, chooser.getIntExtra("request", 0));
        assertEquals("90%", ((TextView) service.panelView.findViewById(R.id.btn_second_panel_1)).getText().toString());
    }

    @Test
    public void lockModes() {
        save(0, 4);
        start();
        ComponentName admin = new ComponentName(app, LockScreenAdmin.class);
        shadowOf((android.app.admin.DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(admin);
        // With the admin active, the lock item ends with the shadow keyguard locked.
        click(R.id.btn_main_panel_0);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        assertTrue(keyguard.isKeyguardLocked());

        // Root mode presses power through su, which this device lacks: the code's toast says so.
        shadowOf(keyguard).setKeyguardLocked(false);
        SettingsHelper.setLockScreenType(app, 2);
        click(R.id.btn_main_panel_0);
        assertFalse(keyguard.isKeyguardLocked());
        assertEquals(app.getString(R.string.error_operation_need_root), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotModes() throws Exception {
        save(0, 11);
        start();
        // Mode 0 reads the frame buffer after the delay, saves a JPEG in DCIM and opens the preview;
        // inverted colours swap red and blue over the whole frame.
        int[] colours = new int[2];
        Intent preview = null;
        // Runs the same capture twice, once with inverted colours off and once with them on, and
        // keeps the centre pixel of each 480 x 800 JPEG.
        for (int invert = 0; invert < 2; invert++) {
            SettingsHelper.setScreenInvertColor(app, invert == 1);
            click(R.id.btn_main_panel_0);
            // 3100 ms passes the capture delay, which the root-mode loop below places between 2900
            // and 3100 ms.
            idle(3100);
            preview = shadowOf(app).getNextStartedActivity();
            assertEquals(ScreenshotPreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertNull(ShadowToast.getLatestToast());
            File file = new File(preview.getStringExtra("screenshot_filepath"));
            assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), file.getParentFile());
            BufferedImage jpeg = ImageIO.read(file);
            assertEquals(480, jpeg.getWidth());
            assertEquals(800, jpeg.getHeight());
            colours[invert] = jpeg.getRGB(240, 400);
        }
        // Red in the first shot must match blue in the second, and the reverse, within 8 levels to
        // allow for JPEG loss; >> 16 & 0xFF takes the red byte and & 0xFF takes the blue byte.
        assertEquals(colours[0] >> 16 & 0xFF, colours[1] & 0xFF, 8);
        assertEquals(colours[0] & 0xFF, colours[1] >> 16 & 0xFF, 8);

        // Tapping the preview asks whether the colours are right: Cancel switches the invert setting.
        ScreenshotPreviewActivity previewScreen = Robolectric.buildActivity(ScreenshotPreviewActivity.class, preview)
                .setup().get();
        previewScreen.findViewById(R.id.iv_screenshot_preview).performClick();
        // The last shot was taken with invert on, so Cancel turning the setting off shows it flips
        // the stored value, and the screen stays open for another try.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(SettingsHelper.isScreenInvertColor(app));
        assertEquals(app.getString(R.string.msg_invert_colors_effective), ShadowToast.getTextOfLatestToast());
        assertFalse(previewScreen.isFinishing());
        previewScreen.findViewById(R.id.iv_screenshot_preview).performClick();
        // OK leaves the setting as it is, reports the saved path and closes the preview.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(SettingsHelper.isScreenInvertColor(app));
        assertEquals(app.getString(R.string.screenshot_saved_at_n, preview.getStringExtra("screenshot_filepath")),
                ShadowToast.getTextOfLatestToast());
        assertTrue(previewScreen.isFinishing());
        ShadowToast.reset();

        // Modes 1 and 2 press a key combination as root after the delay; without su the code's toast says so.
        for (int mode = 1; mode <= 2; mode++) {
            SettingsHelper.setScreenshotMode(app, mode);
            click(R.id.btn_main_panel_0);
            // No toast at 2900 ms but one by 3100 ms places the delayed root attempt between those
            // times.
            idle(2900);
            assertNull(ShadowToast.getLatestToast());
            idle(200);
            assertEquals(app.getString(R.string.error_operation_need_root), ShadowToast.getTextOfLatestToast());
        }
    }

    /** The chosen clock app starts after the panel's closing animation, once its window is gone. */
    @Test
    public void clockAppStartsOnceThePanelHasClosed() {
        ComponentName main = new ComponentName("com.example.clock", "com.example.clock.Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
        // Storing the clock app's package in config is what makes the clock button launch that app
        // instead of opening the chooser.
        app.getSharedPreferences("config", 0).edit().putString("time_app_package_name", main.getPackageName()).commit();
        save(0, 10);
        start();
        click(R.id.btn_main_panel_0);
        long clicked = SystemClock.uptimeMillis();
        Intent launched;
        // Runs main-looper tasks one by one until the launch, so the clock check and the window
        // check below describe the moment it happens.
        while ((launched = shadowOf(app).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // At least 300 ms of uptime between the tap and the launch shows the launch waited for the
        // panel's closing.
        assertTrue(SystemClock.uptimeMillis() - clicked >= 300);
        assertFalse(windows().contains(service.panelView));
        assertEquals(main, launched.getComponent());
    }
}
