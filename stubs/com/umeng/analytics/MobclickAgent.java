// Stands in for the analytics/online-config agent. Nothing is sent anywhere; the online params
// are the settings that ship with the app in assets/online_config.json.
package com.umeng.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class MobclickAgent {
    private static JSONObject params;
    private static UmengOnlineConfigureListener listener;
    /** Params that take the place of the shipped file when set (only a test sets them). */
    public static JSONObject override;

    /** Activity created: nothing to record without the analytics service. */
    public static void onActivityCreate() {
    }

    /** Activity resumed. */
    public static void onResume(Context context) {
    }

    /** Activity paused. */
    public static void onPause(Context context) {
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener configListener) {
        listener = configListener;
    }

    /** Reads and caches the params, then hands them (null if unreadable) to the listener on the main thread. */
    public static void updateOnlineConfig(Context context) {
        try {
            InputStream in = context.getAssets().open("online_config.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            params = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            params = null;
        }
        if (override != null) {
            params = override;
        }
        final JSONObject config = params;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDataReceived(config);
                }
            }
        });
    }

    /** The cached online param, or null. */
    public static String getConfigParams(Context context, String key) {
        return params == null ? null : params.optString(key, null);
    }
}
