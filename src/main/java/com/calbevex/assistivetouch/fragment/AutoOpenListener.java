/*
 * Stores the auto-open checkbox state from SettingsFragment under "auto_open_enable" in the
 * private "config" preferences, written synchronously with commit. No service or other component
 * is triggered by the change.
 */
package com.calbevex.assistivetouch.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.calbevex.assistivetouch.providers.SettingsHelper;

final class AutoOpenListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsFragment settingsFragment;
	AutoOpenListener(SettingsFragment settingsFragment) {
		this.settingsFragment=settingsFragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingsHelper.getInstance();
		SharedPreferences.Editor editor = settingsFragment.context
				.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		editor.putBoolean("auto_open_enable", isChecked);
		editor.commit();
	}

}
