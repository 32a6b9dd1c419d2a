package com.norvania.dianjinweb.core;

import android.util.Log;

import java.util.Arrays;

public final class ErrorReporter {
    public static void report(Object source, Exception e, Object... details) {
        Log.e("DianJinTask", source.getClass().getName() + " " + Arrays.toString(details), e);
    }
}
