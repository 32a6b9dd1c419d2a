/*
 * Reads the external storage state; a read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it
 * counts as unavailable here.
 */
package com.calbevex.simpletools.common.util;

import android.os.Environment;

public final class EnvironmentUtils {

    /** True when external storage is mounted and writable. */
    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
