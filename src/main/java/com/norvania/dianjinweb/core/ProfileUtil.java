package com.norvania.dianjinweb.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session times and launch counts kept in the "dianjin_statistics" preferences.
 */
public final class ProfileUtil {
    public static SharedPreferences getPrefs() {
        return StatisticsConfig.appContext.getSharedPreferences("dianjin_statistics", Context.MODE_PRIVATE);
    }

    public static long getFirstStart() {
        return getPrefs().getLong("first_start", 0);
    }

    public static void saveFirstStart(long time) {
        getPrefs().edit().putLong("first_start", time).commit();
    }

    public static long getLastStart() {
        return getPrefs().getLong("last_start", 0);
    }

    /** A new session: its start time, and one more launch. */
    public static void saveStartTime(long time) {
        getPrefs().edit().putLong("last_start", time).putInt("launch_count", getLaunchCount() + 1).commit();
    }

    public static long getLastEnd() {
        return getPrefs().getLong("last_end", 0);
    }

    public static void saveEndTime(long time) {
        getPrefs().edit().putLong("last_end", time).commit();
    }

    /** The end time of the session before the current one. */
    public static long getPrevEnd() {
        return getPrefs().getLong("prev_end", 0);
    }

    public static void saveLastResume(long time) {
        getPrefs().edit().putLong("prev_end", getLastEnd()).putLong("last_resume", time).commit();
    }

    public static boolean isActive() {
        return Utils.isAppInForeground(StatisticsConfig.appContext);
    }

    public static int getLaunchCount() {
        return getPrefs().getInt("launch_count", 0);
    }

    public static boolean isProfilePending() {
        return !getPrefs().getBoolean("profile_sent", false);
    }

    public static void markProfileSent() {
        getPrefs().edit().putBoolean("profile_sent", true).commit();
    }
}
