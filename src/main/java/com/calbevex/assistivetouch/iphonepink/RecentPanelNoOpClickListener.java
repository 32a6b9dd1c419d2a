/*
 * Holds its RecentAppsPanel and ignores every click. Because the view then consumes touches, they
 * do not reach the views behind it.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;

/**
 * Does nothing on click; attaching it only makes the view clickable.
 */
final class RecentPanelNoOpClickListener
	implements View.OnClickListener
{
	final RecentAppsPanel panel;

	RecentPanelNoOpClickListener(RecentAppsPanel recentappspanel)
	{
		panel = recentappspanel;
	}

	@Override
	public final void onClick(View view)
	{
	}
}
