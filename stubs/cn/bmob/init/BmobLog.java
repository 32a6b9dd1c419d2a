// Stands in for the Bmob SDK's logger: writes to the Android log under the tag "bmob".
package cn.bmob.init;

import android.util.Log;

public final class BmobLog {
    public static void logInfo(String message) {
        Log.i("bmob", message);
    }

    public static void logError(String message) {
        Log.e("bmob", message);
    }
}
