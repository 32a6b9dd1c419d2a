/*
 * Shows the guide layout, fills its ViewPager from a GuidePagerAdapter bound to this activity, and
 * wires the back button to GuideCloseListener.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.calbevex.simpletools.common.BaseActivity;

public class GuideActivity extends BaseActivity
{
    public GuideActivity()
    {
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.layout_guide);
        ((ViewPager)findViewById(R.id.pager)).setAdapter(new GuidePagerAdapter(this));
        findViewById(R.id.btn_navigation_back).setOnClickListener(new GuideCloseListener(this));
    }
}
