/*
 * Click handler for the confirm button of SettingsFragment's full-version dialog. A click only
 * dismisses the dialog, whichever button value arrives.
 */
package com.calbevex.assistivetouch.fragment;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

	final SettingsFragment settingsFragment;
	DialogDismissListener(SettingsFragment settingFragment) {
		this.settingsFragment=settingFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
