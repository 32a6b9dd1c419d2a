package com.norvania.dianjinweb.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The SDK's folders under ".dianjin/" on external storage (the app's files folder when none is
 * mounted). Each path ends with "/".
 */
public final class StoragePaths {
    public static String getRootDir(Context context) {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        return base.getAbsolutePath() + "/.dianjin/";
    }

    /** Downloaded apps. */
    public static String getDownloadDir(Context context) {
        return getRootDir(context) + "download/";
    }

    /** Theme archives and their unpacked folders. */
    public static String getCacheDir(Context context) {
        return getRootDir(context) + "cache/";
    }
}
