package com.norvania.dianjinweb.core;

import android.util.Log;

/**
 * The statistics code's trace point. Its callers build their message into a throwaway array
 * and pass nothing, so all it can log is that the point was reached, and only when
 * "DianJinStatistics" logging is on at DEBUG level.
 */
public final class LogHelper {
    public static void log() {
        if (Log.isLoggable("DianJinStatistics", Log.DEBUG)) {
            StackTraceElement at = new Throwable().getStackTrace()[1];
            Log.d("DianJinStatistics", at.getMethodName() + ":" + at.getLineNumber());
        }
    }
}
