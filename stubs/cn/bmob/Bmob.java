// Stands in for the Bmob backend SDK's entry point: initialize only records the app id for the
// app's own Bmob code (BmobConfig.appKey, and "bmob_data"/"appid" read by BmobPushService).
package cn.bmob;

import android.content.Context;

import java.io.File;

public final class Bmob {
    public static void initialize(Context context, String appId) {
        BmobConfig.appKey = appId;
        BmobConfig.cacheDirectory = new File(context.getCacheDir(), "bmob");
        BmobConfig.cacheDirectory.mkdirs();
        context.getSharedPreferences("bmob_data", Context.MODE_PRIVATE).edit()
                .putString("appid", appId).commit();
    }
}
