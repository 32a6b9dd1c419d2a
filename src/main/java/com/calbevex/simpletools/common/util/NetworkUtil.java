/*
 * The preference helpers read and write booleans in the private "config" file, where a missing key
 * counts as true; the other methods query system services.
 */
package com.calbevex.simpletools.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Flags in the "config" preferences, network state and free memory. */
public final class NetworkUtil {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // commit writes before returning, so the next isFirstTime call already sees false.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /** True only on the first call for this key; that call records it. */
    public static boolean isFirstTime(String key, Context context) {
        // The true default makes an absent key a first time: on a fresh install the first call
        // returns true, and every later call returns false.
        if (!getBoolean(context, key, true)) {
            return false;
        }
        putBoolean(context, key, false);
        return true;
    }

    /** A switch in the "config" preferences, on until it is turned off. */
    public static boolean isPrefEnabled(String key, Context context) {
        return getBoolean(context, key, true);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, as in airplane mode; a network that is still connecting
        // also gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Free memory in bytes. */
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // The memory the system reports as free across the device, not this app's heap.
        return memoryInfo.availMem;
    }
}
