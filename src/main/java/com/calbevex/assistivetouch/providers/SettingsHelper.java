/*
 * Reads and writes device and app settings for the floating assistant. These include values in the
 * "config" SharedPreferences file, system settings such as brightness, rotation and screen
 * timeout, the ringer, GPS, master sync and the hidden-launcher table. Every method except
 * setTorch and isTorchOn is static and takes a Context. The torch methods need the single instance
 * from getInstance because it holds the open Camera between calls. Menu and button slots are
 * numbered from 1 and store their choice under a key built from the slot, such as "setting_3" or
 * "click_action_2".
 */
package com.calbevex.assistivetouch.providers;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioManager;
import android.provider.Settings;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.model.ButtonType;
import com.calbevex.assistivetouch.model.SettingItem;
import com.calbevex.simpletools.common.util.NetworkUtil;

import java.util.ArrayList;

public final class SettingsHelper {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SettingsHelper instance;
    /**
     * Null means no camera is held. setTorch opens the camera and later releases it and clears
     * this field.
     */
    private Camera camera;
    /**
     * Last flash mode read by isTorchOn, and written only there.
     */
    private String flashMode;

    // Kills background non-system processes and returns the amount of memory freed.
    public static long freeMemory(Context context) {
        ActivityManager activitymanager;
        PackageManager packagemanager;
        long l;
        activitymanager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        packagemanager = context.getPackageManager();
        // Available memory is read before the loop so the result is the gain, computed as after
        // minus before. For example, readings of 500 before and 620 after return 120.
        l = NetworkUtil.getAvailableMemory(context);
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activitymanager.getRunningAppProcesses()) {
            try {
                // Each process name is looked up as a package name. A process whose name is not an
                // installed package throws, and the catch skips it.
                ApplicationInfo applicationInfo = packagemanager.getApplicationInfo(runningAppProcessInfo.processName, 0);
                // Only non-system apps other than this one are passed to killBackgroundProcesses.
                if ((applicationInfo != null) && ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                        && !context.getPackageName().equals(applicationInfo.packageName)) {
                    activitymanager.killBackgroundProcesses(runningAppProcessInfo.processName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return NetworkUtil.getAvailableMemory(context) - l;
    }

    public static ButtonType getClickAction(Context context, int type) {
        SharedPreferences configPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Slots 1, 2 and 3 default to the action with the same number, so slot 2 with nothing
        // stored returns type 2. Any other slot defaults to 0.
        int defautType = 0;
        switch (type) {
            case 1:
                defautType = 1;
                break;
            case 2:
                defautType = 2;
                break;
            case 3:
                defautType = 3;
                break;

        }
        ButtonType buttonType = new ButtonType();
        buttonType.slot = type;
        // A value stored under "click_action_" plus the slot number overrides the default whenever
        // it is present.
        buttonType.type = configPreferences.getInt("click_action_" + type, defautType);
        return buttonType;
    }

    public static SettingsHelper getInstance() {
        if (instance == null) {
            instance = new SettingsHelper();
        }
        return instance;
    }

    public static void saveFavorite(Context context, int i, String s) {
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putString("favor_" + i, s);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    public static boolean setGpsEnabled(Context context, boolean flag) {
        boolean result = false;
        try {
            // The secure-settings call is tried first. If it throws for any reason, the
            // test-provider call on LocationManager is tried instead. The result is true when
            // either call returns without throwing and false when both throw.
            Settings.Secure.setLocationProviderEnabled(context.getContentResolver(), "gps", flag);
            result = true;
        } catch (Exception exception1) {
            exception1.printStackTrace();
            try {
                LocationManager locationmanager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                locationmanager.setTestProviderEnabled("gps", flag);
                result = true;
            } catch (Exception exception) {
                exception.printStackTrace();
                result = false;
            }
        }

        return result;
    }

    public static int getAlpha(Context context) {
        // Returns 200 when no alpha value is stored.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("alpha", 200);
    }

    public static void setLockScreenType(Context context, int i) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("lock_screen_type", i).commit();
    }

    public static void setScreenInvertColor(Context context, boolean flag) {
        NetworkUtil.putBoolean(context, "screen_invert_color", flag);
    }

    public static boolean isMasterSyncEnabled() {
        boolean flag;
        try {
            // Any exception here is reported as sync being off.
            flag = ContentResolver.getMasterSyncAutomatically();
        } catch (Exception exception) {
            exception.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public static int getAnimDuration(Context context) {
        // Returns 300 when nothing is stored under this key. Any code that saves this value must
        // use the same key string.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("anim_duation", 300);
    }

    public static void setScreenshotMode(Context context, int i) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("screenshot_mode", i).commit();
    }

    public static int getLockScreenType(Context context) {
        // The default lock screen type is 1. setLockScreenType writes the same key.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("lock_screen_type", 1);
    }

    /**
     * The int is passed straight to AudioManager.setRingerMode, so it must be one of that class's
     * ringer mode constants, as getRingerMode returns.
     */
    public static void setRingerMode(Context context, int i) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(i);
    }

    public static int getRingerMode(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
    }

    public static int getScreenBrightness(Context context) {
        int i;
        ContentResolver contentresolver;
        i = 0;
        contentresolver = context.getContentResolver();
        try {
            // Returns 0 when the brightness setting is missing.
            i = Settings.System.getInt(contentresolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException settingnotfoundexception) {
            settingnotfoundexception.printStackTrace();
        }
        return i;
    }

    public static int getScreenshotMode(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("screenshot_mode", 0);
    }

    public static int getScreenOffTimeout(Context context) {
        int i;
        ContentResolver contentresolver;
        i = -1;
        contentresolver = context.getContentResolver();
        try {
            // Returns -1 when the timeout setting is missing.
            i = Settings.System.getInt(contentresolver, "screen_off_timeout");
        } catch (Settings.SettingNotFoundException settingnotfoundexception) {
            settingnotfoundexception.printStackTrace();
        }
        return i;
    }

    /**
     * Always returns eight items with slot 1 to 8. A slot with no stored "setting_N" uses N as
     * its value, so the default menu is values 1 to 8.
     */
    public static ArrayList loadSettingItems(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        ArrayList mList = new ArrayList();
        int index = 1;
        while (true) {
            if (index > 8) {
                return mList;
            }
            int menuId = sharedPreferences.getInt("setting_" + index, index);
            SettingItem settingItem = new SettingItem();
            settingItem.slot = index;
            settingItem.value = menuId;
            mList.add(settingItem);
            ++index;
        }
    }

    /**
     * The default size is half the size_float_button dimension in pixels, truncated. For
     * example, 75.0 gives 37.
     */
    public static int getIconSize(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences("config", Context.MODE_PRIVATE);
        float f = context.getResources().getDimension(
                R.dimen.size_float_button);
        return prefs.getInt("size", (int) (f / 2));
    }

    public static boolean isAssistantTouchEnabled(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("assistant_touch_enable", true);
    }

    public static boolean isBrightnessAutoMode(Context context) {
        boolean autoMode = true;
        ContentResolver resolver = context.getContentResolver();
        try {
            // True only when the mode setting reads 1. Any other value, or a missing setting,
            // gives false.
            int mode = Settings.System.getInt(resolver, "screen_brightness_mode");
            if (mode == 1) {
                return autoMode;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        autoMode = false;
        return autoMode;
    }

    public static boolean isAutoOpenEnabled(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("auto_open_enable", true);
    }

    public static boolean isAutoRotateEnabled(Context context) {
        boolean enabled = true;
        ContentResolver resolver = context
                .getContentResolver();
        try {
            // True only when accelerometer_rotation is 1. Zero, any other value or a missing
            // setting returns false.
            if (Settings.System.getInt(resolver,
                    "accelerometer_rotation") == 1) {
                return enabled;
            }

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        enabled = false;
        return enabled;
    }

    public static boolean isHideWhenScreenOff(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("hide_when_screen_off", false);
    }

    public static boolean isScreenInvertColor(Context context) {
        // Stored through NetworkUtil, not in the "config" file that the other getters read.
        // setScreenInvertColor writes the same key.
        return NetworkUtil.getBoolean(context, "screen_invert_color", false);
    }

    public static ArrayList loadHiddenApps(Context context) {
        ArrayList hiddenApps = new ArrayList();

        // A new helper opens the database on each call, and the database is closed before
        // returning, so no connection stays open.
        SQLiteDatabase database = new SettingsDatabaseHelper(
                context).getReadableDatabase();

        Cursor cursor = database.query("t_hide_app_launcher",
                null, null, null, null, null, null);
        int packageNameIndex = cursor.getColumnIndex("package_name");
        int componentNameIndex = cursor.getColumnIndex("component_name");
        // Every row becomes a ComponentName built from its package_name and component_name
        // columns, in query order. Duplicate rows give duplicate entries, and an empty table gives
        // an empty list.
        while (cursor.moveToNext()) {
            String packageName = cursor.getString(packageNameIndex);
            String componentName = cursor.getString(componentNameIndex);
            hiddenApps.add(new ComponentName(packageName, componentName));
        }
        cursor.close();
        database.close();

        return hiddenApps;
    }

    public static int getScreenshotDelay(Context context) {
        // Returns 3000 when no delay is stored.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("screenshot_delay", 3000);
    }

    public final void setTorch(boolean flag) {
        // Turning the torch on opens the camera, starts its preview and sets the flash mode to
        // torch.
        if (camera == null) {
            camera = Camera.open();
            camera.startPreview();
            if (flag) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode("torch");
                camera.setParameters(parameters);
            }
        } else if (!flag) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode("off");
            camera.setParameters(parameters);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Returns false when no camera is held. Returns true only when a camera is open and its flash
     * mode is torch.
     */
    public final boolean isTorchOn() {
        boolean flag = false;
        if (camera != null) {
            flashMode = camera.getParameters().getFlashMode();
            if ("torch".equals(flashMode)) {
                flag = true;
            }
        }
        return flag;
    }
}
