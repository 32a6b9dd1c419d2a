// Stands in for the analytics SDK's online-config listener: gets the params (or null).
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject config);
}
