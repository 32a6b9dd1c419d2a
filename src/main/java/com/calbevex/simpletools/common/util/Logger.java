/*
 * Writes at info level with log and at debug level with debug, always under the SimpleTools tag.
 */
package com.calbevex.simpletools.common.util;

import android.util.Log;

/** Log of the common library and the app, under one tag. */
public final class Logger {
    private static final String TAG = "SimpleTools";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
