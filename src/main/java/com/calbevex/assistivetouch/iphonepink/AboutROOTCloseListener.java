/*
 * Closes AboutROOTActivity on a click of whatever view this listener is attached to, by calling
 * finish on the stored activity.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;

/** 关闭按钮单击监听器.<p>直接退出Activity.</p> */
final class AboutROOTCloseListener implements View.OnClickListener {
    final AboutROOTActivity activity;

    AboutROOTCloseListener(AboutROOTActivity aboutROOTActivity) {
        activity = aboutROOTActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
