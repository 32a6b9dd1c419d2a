/*
 * Holds the statistics settings in static fields and starts session tracking. init stores the
 * application context, app key and channel on every call. It starts SessionManager only on a call
 * that passes the INTERNET permission, key and channel checks while initialized is false. A call
 * that fails a check leaves the flag false, so a later call can try again. getPartnerId reads
 * manifest meta-data through the stored context.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class StatisticsConfig {
    /**
     * @return the channel passed to {@link #init(Context, String, String)}
     */
    public static String getChannel() {
        return channel;
    }

    /**
     * @return the statistics SDK version string
     */
    public static String getSdkVersion() {
        return DEFAULT_VERSION;
    }

    private static final String DEFAULT_VERSION = "android+DianJinStatistics+V1.0.0";

    /** The app's "DJS_PARTNER_ID" meta-data; null when the manifest gives none. */
    public static String getPartnerId() {
        try {
            // Relies on appContext having been set by init.
            android.os.Bundle meta = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("DJS_PARTNER_ID");
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    private static String appKey;
    /**
     * Set by init and passed by SessionManager to EventStore; null until init runs.
     */
    public static Context appContext = null;
    private static String channel;
    private static volatile boolean initialized = false;

    /**
     * 初始化统计; the session is only started once the INTERNET permission, the app key and the channel are present.
     */
    public static void init(final Context applicationContext, String appKey, String channel) {
        // Keeping the application context means this static field holds no activity or other
        // short-lived context.
        appContext = applicationContext.getApplicationContext();
        StatisticsConfig.appKey = appKey;
        StatisticsConfig.channel = channel;

        try {
            // The flag is set only after startSession returns, so a start that throws leaves it
            // false and the next init retries.
            if (!initialized) {

                if (!DeviceUtil.hasPermission("android.permission.INTERNET")) {

                    Log.e("DianJinStatistics",
                            "stop working...application do not have permission to send data, you must add <uses-permission android:name=\"android.permission.INTERNET\"/> to your AndroidManifest.xml.");
                    return;
                }

                if (TextUtils.isEmpty(StatisticsConfig.appKey)) {
                    Log.e("DianJinStatistics", "DJS_APP_ID is null!");
                    return;
                }

                if (TextUtils.isEmpty(StatisticsConfig.channel)) {
                    Log.e("DianJinStatistics", "DJS_CHANNEL_PACKAGE_ID is null!");
                    return;
                }

                SessionManager.startSession();
                initialized = true;
            }
        } catch (Throwable t) {
            // Any throwable from the checks or the session start is logged, not rethrown.
            Log.e("DianJinStatistics", "Failed to load meta-data!", t);
        }
    }
}
