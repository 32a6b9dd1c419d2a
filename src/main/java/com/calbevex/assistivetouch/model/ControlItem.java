/*
 * Describes one panel control by its numeric type and order. Three static lookups map a type to
 * its display title, icon and optional hint. Types 1 to 12 each have a title and an icon. Type 0
 * is the empty slot, with an empty title and no icon.
 */
package com.calbevex.assistivetouch.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.calbevex.assistivetouch.iphonepink.R;

import java.io.Serializable;

public final class ControlItem implements Serializable {
	/**
	 * 0 marks an empty slot; 1 to 12 select one of the known controls.
	 */
	public int type;
	/**
	 * Not read by any of the lookups here.
	 */
	public int order;

	// type ids match the icons chosen in getIcon
	public static String getTitle(Context context, int type) {
		// Starts as null, so types outside 0 to 12 return null, while 0 returns an empty string.
		String title = null;
		switch (type) {
		case 0:
			title = "";
			break;
		case 1:
			title = context.getString(R.string.home_screen);
			break;
		case 2:
			title = context.getString(R.string.favor);
			break;
		case 3:
			title = context.getString(R.string.settings);
			break;
		case 4:
			title = context.getString(R.string.lock_screen);
			break;
		case 5:
			title = context.getString(R.string.apps);
			break;
		case 6:
			title = context.getString(R.string.clean_ram);
			break;
		case 7:
			title = context.getString(R.string.back);
			break;
		case 8:
			title = context.getString(R.string.menu);
			break;
		case 9:
			title = context.getString(R.string.clean_cache);
			break;
		case 10:
			title = context.getString(R.string.time);
			break;
		case 11:
			title = context.getString(R.string.screenshot);
			break;
		case 12:
			title = context.getString(R.string.battery);
			break;
		}
		return title;
	}

	/**
	 * Each icon is found by name at run time through getIdentifier. Types 0 and unknown types
	 * return null, which setImageDrawable and setCompoundDrawablesWithIntrinsicBounds take as no
	 * drawable. If a name is not found, the id is 0 and getDrawable throws
	 * Resources.NotFoundException.
	 */
	public static Drawable getIcon(Context context, int type) {
		Resources res = context.getResources();
		Drawable drawable = null;
		switch (type) {
		case 1:
			drawable = res.getDrawable(res.getIdentifier("selector_ic_home",
					"drawable", context.getPackageName()));
			break;
		case 2:
			drawable = res.getDrawable(res.getIdentifier("selector_ic_star",
					"drawable", context.getPackageName()));
			break;
		case 3:
			drawable = res.getDrawable(res
					.getIdentifier("selector_ic_phone", "drawable",
							context.getPackageName()));
			break;
		case 4:
			drawable = res.getDrawable(res.getIdentifier("selector_ic_power_down",
					"drawable", context.getPackageName()));
			break;
		case 5:
			drawable = res.getDrawable(res.getIdentifier("selector_ic_apps",
					"drawable", context.getPackageName()));
			break;
		case 6:
			drawable = res
			.getDrawable(res.getIdentifier("selector_ic_clean_memory",
					"drawable", context.getPackageName()));
			break;
		case 7:
			drawable = res.getDrawable(res.getIdentifier("selector_ic_back_key",
					"drawable", context.getPackageName()));
			break;
		case 8:
			drawable = res.getDrawable(res.getIdentifier("selector_ic_menu",
					"drawable", context.getPackageName()));
			break;
		case 9:
			drawable = res
					.getDrawable(res.getIdentifier("selector_ic_cache_clean",
							"drawable", context.getPackageName()));

			break;
		case 10:
			drawable = res
			.getDrawable(res.getIdentifier("selector_ic_clock",
					"drawable", context.getPackageName()));
			break;
		case 11:
			drawable = res
			.getDrawable(res.getIdentifier("selector_ic_screenshot",
					"drawable", context.getPackageName()));
			break;

		case 12:
			drawable = res
			.getDrawable(res.getIdentifier("selector_ic_battery",
					"drawable", context.getPackageName()));
			break;
		}

		return drawable;
	}

	/**
	 * Only types 3, 7, 8 and 11 have a hint; every other type returns null.
	 */
	public static String getHint(Context context, int type) {
		String hint = null;
		switch (type) {
		case 3:
			hint = context.getString(R.string.desc_setting);
			break;
		case 7:
			hint = context.getString(R.string.desc_back_key);
			break;
		case 8:
			hint =  context.getString(R.string.desc_menu_key);
			break;
		case 11:
			hint =  context.getString(R.string.desc_screenshot);
			break;

		}
		return hint;
	}

}
