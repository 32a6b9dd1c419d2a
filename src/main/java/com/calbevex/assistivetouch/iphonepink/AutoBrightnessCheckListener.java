package com.calbevex.assistivetouch.iphonepink;

import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.SeekBar;

final class AutoBrightnessCheckListener implements OnCheckedChangeListener {
	final EasyTouchService service;

	AutoBrightnessCheckListener(EasyTouchService easyTouchService) {
		service = easyTouchService;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SeekBar brightnessSeekBar = (SeekBar) service.panelView
				.findViewById(R.id.sb_screen_lightness);
		// Checked turns automatic brightness on (mode 1) and hides the manual brightness slider.
		// INVISIBLE keeps its space, so the layout does not shift.
		Settings.System.putInt(service.getApplicationContext()
				.getContentResolver(), "screen_brightness_mode", isChecked ? 1 : 0);
		if (isChecked) {
			brightnessSeekBar.setVisibility(View.INVISIBLE);
		} else {
			brightnessSeekBar.setVisibility(View.VISIBLE);
		}
	}
}
