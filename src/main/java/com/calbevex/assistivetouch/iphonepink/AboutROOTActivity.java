/*
 * Shows the layout_about_root screen and hooks its navigation back button to an
 * AboutROOTCloseListener built around this activity; creation does nothing else.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Bundle;

import com.calbevex.simpletools.common.BaseActivity;

public class AboutROOTActivity extends BaseActivity
{

    public AboutROOTActivity()
    {
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.layout_about_root);
        findViewById(R.id.btn_navigation_back).setOnClickListener(new AboutROOTCloseListener(this));
    }
}
