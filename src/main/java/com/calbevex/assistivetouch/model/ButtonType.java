package com.calbevex.assistivetouch.model;

import android.content.Context;

public final class ButtonType {
	/**
	 * Types 1 to 6 map to string resources. Any other type gives an empty label, never null.
	 */
	public String getLabel(Context context) {
		String label = "";
		switch (type) {
		case 1:
			label = context.getString(2131362004);
			break;
		case 2:
			label = context.getString(2131362005);
			break;
		case 3:
			label = context.getString(2131362007);
			break;
		case 4:
			label = context.getString(2131362006);
			break;
		case 5:
			label = context.getString(2131362009);
			break;
		case 6:
			label = context.getString(2131362008);
			break;
		}
		return label;
	}
	public int type;
	public int slot;
}
