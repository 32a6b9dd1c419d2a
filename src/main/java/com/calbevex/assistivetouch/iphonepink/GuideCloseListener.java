/*
 * Closes the guide screen by finishing the GuideActivity it holds when the view it is set on is
 * clicked.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;
import android.view.View.OnClickListener;

final class GuideCloseListener implements OnClickListener {
	final GuideActivity activity;

	GuideCloseListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
