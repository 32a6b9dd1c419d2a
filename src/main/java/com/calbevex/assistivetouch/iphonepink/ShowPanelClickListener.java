package com.calbevex.assistivetouch.iphonepink;

import android.view.View;
import android.view.View.OnClickListener;

final class ShowPanelClickListener implements OnClickListener {
	final EasyTouchService service;

	ShowPanelClickListener(EasyTouchService easyTouchService) {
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
