/*
 * Stores the hide-when-screen-off checkbox state from SettingsFragment under
 * "hide_when_screen_off" in the private "config" preferences. It uses the same file and
 * synchronous commit as the other checkbox listeners, and no service is told about the change.
 */
package com.calbevex.assistivetouch.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.calbevex.assistivetouch.providers.SettingsHelper;

final class HideOnScreenOffListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsFragment settingsFragment;
	
	HideOnScreenOffListener(SettingsFragment settingsFragment) {
		this.settingsFragment=settingsFragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingsHelper.getInstance();
		SharedPreferences.Editor editor = settingsFragment.context
				.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		editor.putBoolean("hide_when_screen_off", isChecked);
		editor.commit();
	}
}
