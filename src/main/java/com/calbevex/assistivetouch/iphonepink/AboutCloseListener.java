/*
 * Closes the about screen: a click on the attached view finishes the AboutActivity passed to the
 * constructor.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;

/** 关闭按钮单击监听器.<p>直接退出Activity.</p> */
final class AboutCloseListener implements View.OnClickListener {
    final AboutActivity activity;
    AboutCloseListener(AboutActivity aboutActivity) {
      activity = aboutActivity;
    }
    @Override
    public final void onClick(View v) {
      activity.finish();
    }
}
