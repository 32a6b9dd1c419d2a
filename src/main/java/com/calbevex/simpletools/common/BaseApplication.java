/*
 * Initializes the Bmob SDK once per process start, using the application context.
 */
package com.calbevex.simpletools.common;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        cn.bmob.Bmob.initialize(getApplicationContext(),
                "YOUR_BMOB_APP_ID");
    }
}
