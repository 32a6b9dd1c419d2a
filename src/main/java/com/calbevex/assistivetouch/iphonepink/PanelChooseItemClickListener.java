/*
 * Applies a picked item type to one main-panel slot. The clicked ControlItem's type is copied onto
 * the item passed in the "main_panel_bean" extra and saved through PanelConfig. The activity then
 * finishes and the service is restarted.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calbevex.assistivetouch.model.ControlItem;
import com.calbevex.assistivetouch.providers.PanelConfig;

final class PanelChooseItemClickListener implements OnItemClickListener {
	final MainPanelChooseActivity activity;

	PanelChooseItemClickListener(MainPanelChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		ControlItem bean = (ControlItem) adapterView
				.getItemAtPosition(position);
		ControlItem parent = (ControlItem) activity.getIntent()
				.getSerializableExtra("main_panel_bean");
		parent.type = bean.type;
		// Without a "panel" extra the change is saved to panel 1.
		int panel = activity.getIntent().getIntExtra("panel", 1);
		PanelConfig.getInstance().savePanelItem(
				activity.getApplicationContext(), panel, parent);
		activity.finish();
		EasyTouchService.restartService(activity.getApplicationContext());
	}

}
