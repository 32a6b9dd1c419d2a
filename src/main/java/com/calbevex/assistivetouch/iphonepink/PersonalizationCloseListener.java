/*
 * Finishes the PersonalizationSetting activity when the view it is attached to is clicked, and
 * does nothing else.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;
import android.view.View.OnClickListener;

final class PersonalizationCloseListener implements OnClickListener {
	final PersonalizationSetting activity;

	PersonalizationCloseListener(PersonalizationSetting activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
