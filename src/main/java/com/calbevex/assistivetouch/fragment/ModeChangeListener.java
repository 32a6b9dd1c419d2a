package com.calbevex.assistivetouch.fragment;

import android.widget.RadioGroup;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.providers.SettingsHelper;

/**
 * Maps the radio choice to a lock screen type: normal is 1 and root is 2; any other id changes
 * nothing.
 */
final class ModeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final SettingsFragment settingsFragment;
	ModeChangeListener(SettingsFragment settingsFragment) {
		this.settingsFragment=settingsFragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_normal) {
			SettingsHelper.getInstance().setLockScreenType(settingsFragment.context,
					1);
		} else if (checkedId == R.id.rb_root) {
			SettingsHelper.getInstance().setLockScreenType(settingsFragment.context,
					2);
		}
	}
}
