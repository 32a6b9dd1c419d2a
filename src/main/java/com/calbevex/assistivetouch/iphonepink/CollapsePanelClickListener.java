/*
 * Attaches a click on a view to the service that owns the floating panel, so the panel closes from
 * that view.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;
import android.view.View.OnClickListener;

final class CollapsePanelClickListener implements OnClickListener {
	final EasyTouchService service;

	CollapsePanelClickListener(EasyTouchService easyTouchService) {
		service = easyTouchService;
	}

	/**
	 * Any click collapses the panel, passing true to collapsePanel.
	 */
	@Override
	public final void onClick(View v) {
		
		service.collapsePanel(true);
	}
}
