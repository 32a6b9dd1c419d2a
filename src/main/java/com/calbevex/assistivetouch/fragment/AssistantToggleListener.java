/*
 * Handles the assistant-touch checkbox in SettingsFragment. Each change stores the new state under
 * "assistant_touch_enable" in the private "config" preferences, then starts or stops
 * EasyTouchService to match. The fragment is held only to reach its application context.
 */
package com.calbevex.assistivetouch.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.calbevex.assistivetouch.iphonepink.EasyTouchService;
import com.calbevex.assistivetouch.providers.SettingsHelper;

final class AssistantToggleListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsFragment settingsFragment;
	
	AssistantToggleListener(SettingsFragment settingsFragment) {
		this.settingsFragment=settingsFragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingsHelper.getInstance();
		SharedPreferences.Editor editor = settingsFragment.context
				.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		editor.putBoolean("assistant_touch_enable", isChecked);
		// commit writes synchronously, so the stored flag is already on disk before the service is
		// started or stopped below.
		editor.commit();
		Intent assistantService = new Intent(settingsFragment.context, EasyTouchService.class);
		if (isChecked) {
			settingsFragment.context.startService(assistantService);
		} else {
			settingsFragment.context.stopService(assistantService);
		}
	}
	
}
