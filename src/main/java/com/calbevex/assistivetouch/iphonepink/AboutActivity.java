/*
 * Shows the layout_about screen and wires its navigation back button to an AboutCloseListener
 * bound to this activity.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Bundle;

import com.calbevex.simpletools.common.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_about);
        findViewById(R.id.btn_navigation_back).setOnClickListener(new AboutCloseListener(this));
    }
}
