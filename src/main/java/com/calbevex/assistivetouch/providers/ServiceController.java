/*
 * Keeps one controller per process, with a main-looper handler for delayed work and the last
 * battery level set on it. Key presses and screenshots become shell lines written to the shared
 * RootShell. If a write fails, the shell is released and a need-root toast is shown. Screenshot
 * actions wait SettingsHelper's delay on the main looper, and recents go through reflection on
 * hidden system classes.
 */
package com.calbevex.assistivetouch.providers;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.calbevex.assistivetouch.iphonepink.AppLauncherActivity;
import com.calbevex.assistivetouch.iphonepink.DeviceAdminAddActivity;
import com.calbevex.assistivetouch.iphonepink.LockScreenAdmin;
import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.iphonepink.ScreenshotPreviewActivity;
import com.sec.android.app.screencapture.ScreenCapture;

import java.io.File;

/**
 * The service's device actions: lock screen, app launcher, key presses and screenshots through
 * the root shell, the system recents, and the battery level last broadcast.
 */
public final class ServiceController {
    private static ServiceController instance;
    /**
     * Bound to the main looper, so delayed work and its toasts run on the UI thread whichever
     * thread schedules them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays 0 until setBatteryLevel is first called.
     */
    private int batteryLevel;

    public static ServiceController getInstance() {
        if (instance == null) {
            instance = new ServiceController();
        }
        return instance;
    }

    /** Battery level in percent. */
    public final int getBatteryLevel() {
        return batteryLevel;
    }

    public final void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * Lock screen type 2 presses the power key as root. Type 1 locks through the device admin, or
     * asks for it first when it is not active.
     */
    public final void lockScreen(Context context) {
        if (SettingsHelper.getLockScreenType(context) == 2) {
            runCommand(context, "1", new int[] { 26 });
            return;
        }
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // lockNow only works while this admin component is active, which is why the else branch
        // asks for activation first.
        if (dpm.isAdminActive(new ComponentName(context, LockScreenAdmin.class))) {
            dpm.lockNow();
        } else {
            Intent intent = new Intent(context, DeviceAdminAddActivity.class);
            // NEW_TASK is required because the context may be a service rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public final void startLauncher(Context context) {
        Intent intent = new Intent(context, AppLauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Presses the keys one after another as root: press "1" short, "2" long. */
    public final void runCommand(Context context, String press, int[] keyCodes) {
        // For press "2" and codes {26, 3} the line is "input keyevent --longpress 26 3". An empty
        // array leaves only "input keyevent".
        StringBuilder command = new StringBuilder("input keyevent");
        if ("2".equals(press)) {
            command.append(" --longpress");
        }
        for (int keyCode : keyCodes) {
            command.append(' ').append(keyCode);
        }
        runRootCommand(context, command.toString());
    }

    private void runRootCommand(Context context, String command) {
        try {
            // Each call builds a new RootShell, but all of them write to the one shared su
            // process, so commands reach the shell in order.
            new RootShell().writeCommand(command);
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing means the next command starts a new su, so a refused or ended shell is not
            // reused.
            RootShell.release();
            Toast.makeText(context, R.string.error_operation_need_root, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Screenshot mode 0: opens the frame buffer to the app where root is there, then captures it
     * after the delay.
     */
    public final void scheduleFramebufferScreenshot(final Context context) {
        if (RootShell.isRootAvailable()) {
            // The chmod only queues a line in the root shell. Capture still runs after the delay
            // whether or not root is present.
            runRootCommand(context, "chmod 666 /dev/graphics/fb0");
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    // Throwable is caught so that errors thrown by the capture library, not just
                    // exceptions, end in the failure toast.
                    file = ScreenCapture.captureScreen(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // A failed capture and a null return both show the failure toast and open nothing.
                if (file == null) {
                    Toast.makeText(context, R.string.screenshot_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(context, ScreenshotPreviewActivity.class);
                // The preview activity gets the file's absolute path under "screenshot_filepath".
                intent.putExtra("screenshot_filepath", file.getAbsolutePath());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, SettingsHelper.getScreenshotDelay(context));
    }

    /** Screenshot mode 1: presses power and home together after the delay. */
    public final void schedulePowerHomeScreenshot(Context context) {
        // Both codes go as one argument string to keycombination, so they are pressed together.
        scheduleKeyCombination(context, "26 3");
    }

    /** Screenshot mode 2: presses power and volume down together after the delay. */
    public final void schedulePowerVolumeDownScreenshot(Context context) {
        scheduleKeyCombination(context, "26 25");
    }

    private void scheduleKeyCombination(final Context context, final String keyCodes) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper after the delay. For the power-and-home mode the line is
                // "input keycombination 26 3".
                runRootCommand(context, "input keycombination " + keyCodes);
            }
        }, SettingsHelper.getScreenshotDelay(context));
    }

    /** The system recents, as a gesture action. */
    public final void runQuickAction() throws Exception {
        // Any reflection failure is passed to the caller unchanged.
        toggleRecentApps();
    }

    /** Shows or hides the system recent apps through the status bar service. */
    public static void toggleRecentApps() throws Exception {
        // Static methods are invoked with a null receiver; any exception from invoke is passed to
        // the caller.
        Object binder = Class.forName("android.os.ServiceManager").getMethod("getService", String.class)
                .invoke(null, "statusbar");
        // asInterface wraps the binder in the status bar service proxy, so its methods can be
        // looked up by name.
        Object statusBar = Class.forName("com.android.internal.statusbar.IStatusBarService$Stub")
                .getMethod("asInterface", IBinder.class).invoke(null, binder);
        // If the proxy has no public no-argument toggleRecentApps, getMethod throws
        // NoSuchMethodException to the caller.
        statusBar.getClass().getMethod("toggleRecentApps").invoke(statusBar);
    }

    /** Ends the root shell. */
    public final void release() {
        // Releases the shell shared by all RootShell users, not only the one this controller used.
        RootShell.release();
    }
}
