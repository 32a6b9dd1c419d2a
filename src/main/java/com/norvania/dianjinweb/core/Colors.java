/*
 * Holds the fixed RGB palette used across the views, plus three mutable theme slots that start
 * from the blue entries.
 */
package com.norvania.dianjinweb.core;

import android.graphics.Color;

public final class Colors {
	public static final int PRIMARY_BLUE = Color.rgb(3, 119, 189);
	public static final int LIGHT_BLUE = Color.rgb(225, 242, 245);
	public static final int BLUE = Color.rgb(9, 150, 233);
	public static final int LIGHT_GRAY = Color.rgb(242, 242, 242);
	public static final int GRAY = Color.rgb(114, 114, 114);
	public static final int MID_GRAY = Color.rgb(153, 153, 153);
	public static final int TEXT_GRAY = Color.rgb(114, 114, 114);

	public static final int YELLOW = Color.rgb(253, 196, 16);

	public static final int TEAL = Color.rgb(0, 152, 186);
	public static final int DIVIDER = Color.rgb(213, 213, 213);
	public static final int BORDER = Color.rgb(229, 229, 229);
	public static final int BACKGROUND = Color.parseColor("#F5F5F5");
	public static final int DARK_GRAY = Color.rgb(123, 123, 123);

	/**
	 * These are public non-final statics, so any code can swap the theme at runtime; only code
	 * that reads them afterward sees the new value.
	 */
	public static int themeColor = PRIMARY_BLUE;
	public static int themeLightColor = LIGHT_BLUE;
	public static int themeAccentColor = BLUE;

}
