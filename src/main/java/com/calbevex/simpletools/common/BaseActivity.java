/*
 * Base activity that drops the title bar, sets zoom transitions and reports create, resume and
 * pause to the Umeng analytics agent.
 */
package com.calbevex.simpletools.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.calbevex.assistivetouch.iphonepink.R;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, since window features must be set before any content is
        // installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        overridePendingTransition(R.anim.zoom_enter,
                R.anim.zoom_exit);
        com.umeng.analytics.MobclickAgent.onActivityCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
