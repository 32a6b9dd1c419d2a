/*
 * Closes the theme list activity when its attached view is clicked, changing nothing else.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;

final class ThemeCloseClickListener
	implements android.view.View.OnClickListener
{
	final ThemeListActivity activity;

	ThemeCloseClickListener(ThemeListActivity themelistactivity)
	{
		activity = themelistactivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
