/*
 * Pairs a custom-action type with a slot and maps the type to a localized label.
 */
package com.calbevex.assistivetouch.model;

import android.content.Context;

import com.calbevex.assistivetouch.iphonepink.R;

public final class ButtonType {
	/**
	 * Types 1 to 6 each name one custom action; any other type, including 0, returns an empty
	 * string rather than null.
	 */
	public String getLabel(Context context) {
		String label = "";
		switch (type) {
		case 1:
			label = context.getString(R.string.custom_action_open_easy_touch);
			break;
		case 2:
			label = context.getString(R.string.custom_action_hide_to_notification_bar);
			break;
		case 3:
			label = context.getString(R.string.custom_action_open_recent_task);
			break;
		case 4:
			label = context.getString(R.string.custom_action_open_system_recent_task);
			break;
		case 5:
			label = context.getString(R.string.custom_action_lock_screen);
			break;
		case 6:
			label = context.getString(R.string.custom_action_open_apps);
			break;
		}
		return label;
	}
	public int type;
	/**
	 * Not read by getLabel.
	 */
	public int slot;
}
