/*
 * Receives the result of the update check started from SettingsFragment's upgrade row and reports
 * it using the fragment's stored application context. The fragment is held only for that context,
 * so its onCreate must have run before a result arrives.
 */
package com.calbevex.assistivetouch.fragment;

import android.widget.Toast;

final class UpdateCheckListener implements com.umeng.update.UmengUpdateListener {

	final SettingsFragment settingsFragment;
	UpdateCheckListener(SettingsFragment settingsFragment) {
		this.settingsFragment=settingsFragment;
	}

	@Override
	public final void onUpdateReturned(int updateStatus, com.umeng.update.UpdateResponse updateInfo) {

		// Status 0 passes updateInfo to UmengUpdateAgent.showUpdateDialog; statuses 1 to 3 show short
		// toasts; other values do nothing.
		switch (updateStatus) {
		case 0:
			com.umeng.update.UmengUpdateAgent.showUpdateDialog(settingsFragment.context, updateInfo);
			break;
		case 1:

			Toast.makeText(settingsFragment.context, "\u6ca1\u6709\u66f4\u65b0", Toast.LENGTH_SHORT).show();
			break;
		case 2:

			Toast.makeText(settingsFragment.context, "\u6ca1\u6709wifi\u8fde\u63a5\uff0c \u53ea\u5728wifi\u4e0b\u66f4\u65b0", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(settingsFragment.context, "\u8d85\u65f6", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
