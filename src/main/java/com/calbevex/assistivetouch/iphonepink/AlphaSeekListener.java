/*
 * Saves a personalization seek bar's progress as "alpha" in the private "config" preferences on
 * each user-driven step. It then sends a single settingChangedAction broadcast when the drag ends.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.calbevex.assistivetouch.providers.SettingsHelper;

final class AlphaSeekListener implements OnSeekBarChangeListener {
	final PersonalizationSetting activity;

	AlphaSeekListener(PersonalizationSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress set from code arrives with fromUser false and writes nothing, so the stored
		// value only changes when the user drags.
		if (fromUser) {
			SettingsHelper.getInstance();
			SharedPreferences.Editor editor = activity.getApplicationContext()
					.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
			editor.putInt("alpha", progress);
			// commit writes synchronously, so the value is stored before the stop-tracking
			// broadcast goes out.
			editor.commit();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Fires once per drag rather than once per step. The intent carries no value.
		Intent intent = new Intent(EasyTouchService.settingChangedAction);
		this.activity.sendBroadcast(intent);
	}
}
