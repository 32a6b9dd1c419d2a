// Stands in for the Bmob SDK's settings: the app key, the object cache folder and the
// conversion of plain JSON values into object fields.
package cn.bmob;

import org.json.JSONObject;

import java.io.File;

public final class BmobConfig {
    public static String appKey;
    static File cacheDirectory;

    public static File getCacheDirectory() {
        return cacheDirectory;
    }

    /** Returns the field value for a plain JSON value; null (JSON null) keeps the raw value. */
    public static Object convertValue(Object value) {
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
