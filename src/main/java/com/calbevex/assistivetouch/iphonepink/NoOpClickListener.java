/*
 * An empty click handler. Attaching it marks a view clickable and consumes its taps without any
 * action.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;
import android.view.View.OnClickListener;

final class NoOpClickListener implements OnClickListener {
	final EasyTouchService service;

	NoOpClickListener(EasyTouchService easyTouchService) {
		service = easyTouchService;
	}

	@Override
	public final void onClick(View v) {
	}
}
