/*
 * Reads each answer fresh from the platform through one context, with fallbacks where a service or
 * package is missing that give empty strings, 0, -1 or null. Only the client id is stored, in
 * ProfileUtil's preferences. getDeviceProfile gathers many of the same reads into one
 * DeviceProfile.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.UUID;

import org.apache.http.HttpHost;

/**
 * Device and app facts for the statistics, read through StatisticsConfig.appContext.
 */
public final class DeviceUtil {
    /**
     * StatisticsConfig.appContext must be set before any method here runs, since every read goes
     * through it.
     */
    private static Context ctx() {
        return StatisticsConfig.appContext;
    }

    /** A random id made once per install. */
    public static synchronized String getClientId() {
        String id = ProfileUtil.getPrefs().getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            ProfileUtil.getPrefs().edit().putString("client_id", id).commit();
        }
        return id;
    }

    private static PackageInfo packageInfo() {
        try {
            return ctx().getPackageManager().getPackageInfo(ctx().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo makes the getters below return null, 0 and 0.
            return new PackageInfo();
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static long getInstallTime() {
        return packageInfo().firstInstallTime;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) ctx().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImsi() {
        try {
            // Catches any Exception, such as a SecurityException when the phone-state permission
            // is missing, and returns an empty string.
            return telephony().getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCarrier() {
        TelephonyManager tm = telephony();
        // A null TelephonyManager gives an empty string.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getResolution() {
        DisplayMetrics dm = ctx().getResources().getDisplayMetrics();
        // Width, then height, in pixels, joined by '*', as in "1080*1920".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static boolean isTablet() {
        // Masks out the size bits; LARGE and XLARGE both count, since XLARGE has the higher value.
        return (ctx().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** "wifi", the mobile subtype's name, or "" with no network. */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return "";
        }
        // A mobile network reports its subtype's name, such as "LTE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
    }

    public static String getAccessPoint() {
        NetworkInfo info = activeNetwork();
        // Empty when there is no active network or it carries no extra info.
        return info == null || info.getExtraInfo() == null ? "" : info.getExtraInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isProxyEnabled() {
        // Reads the system's default proxy host; empty or null means none is set.
        return !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    public static HttpHost getProxy() {
        String host = Proxy.getDefaultHost();
        // Null when no proxy is set, so callers can connect directly.
        return TextUtils.isEmpty(host) ? null : new HttpHost(host, Proxy.getDefaultPort());
    }

    public static boolean hasPermission(String permission) {
        // Checks this app's own package, so it tells whether the app itself holds the permission.
        return ctx().getPackageManager().checkPermission(permission, ctx().getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static DeviceProfile getDeviceProfile() {
        DeviceProfile p = new DeviceProfile();
        DisplayMetrics dm = ctx().getResources().getDisplayMetrics();
        p.cpuModel = Build.CPU_ABI;
        p.cpuCores = Runtime.getRuntime().availableProcessors();
        // maxMemory is the VM heap limit for this process, not the device's RAM.
        p.memoryTotal = Runtime.getRuntime().maxMemory();
        p.storageTotal = ctx().getFilesDir().getTotalSpace();
        // Total size of the external storage volume in bytes; getTotalSpace gives 0 if it cannot
        // be read.
        p.sdCardTotal = android.os.Environment.getExternalStorageDirectory().getTotalSpace();
        p.screenWidth = dm.widthPixels;
        p.screenHeight = dm.heightPixels;
        p.densityDpi = dm.densityDpi;
        p.sdkInt = Build.VERSION.SDK_INT;
        TelephonyManager tm = telephony();
        p.simState = tm == null ? 0 : tm.getSimState();
        p.phoneType = tm == null ? 0 : tm.getPhoneType();
        NetworkInfo info = activeNetwork();
        // -1 marks no active network; otherwise the value is a ConnectivityManager TYPE_ constant.
        p.networkType = info == null ? -1 : info.getType();
        p.board = Build.BOARD;
        p.brand = Build.BRAND;
        p.device = Build.DEVICE;
        p.display = Build.DISPLAY;
        p.fingerprint = Build.FINGERPRINT;
        p.hardware = Build.HARDWARE;
        p.host = Build.HOST;
        p.product = Build.PRODUCT;
        p.tags = Build.TAGS;
        p.buildType = Build.TYPE;
        return p;
    }
}
