/*
 * Reads and writes string settings in one private SharedPreferences file. Both methods are
 * synchronized on the class, so a read here never overlaps a write here.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtil {
    public static synchronized String getPreference(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("com_nd_dianjin_sdk_config", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static synchronized void setPreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com_nd_dianjin_sdk_config", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously before it returns, and its success flag is ignored.
        editor.commit();
    }
}
