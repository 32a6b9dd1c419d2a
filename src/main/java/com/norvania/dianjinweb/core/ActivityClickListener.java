/*
 * Click listener that sends the given activity back by calling goBack, whatever view was clicked.
 */
package com.norvania.dianjinweb.core;

import android.view.View;

import com.norvania.dianjinweb.web.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
	final BaseActivity activity;

	public ActivityClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.goBack();
	}
}
