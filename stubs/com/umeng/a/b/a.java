// Stands in for the analytics SDK's online-config listener: gets the params (or null).
package com.umeng.a.b;

import org.json.JSONObject;

public interface a {
    void a(JSONObject config);
}
