/*
 * A click on the recent-tasks panel first leaves edit mode when the adapter is in it; otherwise,
 * or before any adapter is set, it hides the overlay.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;

import com.calbevex.assistivetouch.adapter.RecentTaskAdapter;

final class TaskListClickListener
	implements android.view.View.OnClickListener
{
	final RecentAppsPanel panel;

	TaskListClickListener(RecentAppsPanel recentappspanel)
	{
		panel = recentappspanel;
	}

	@Override
	public final void onClick(View view)
	{
		RecentTaskAdapter recenttaskadapter = (RecentTaskAdapter)panel.gridView.getAdapter();
		if(recenttaskadapter != null && recenttaskadapter.isEditMode())
			recenttaskadapter.setEditMode(false);
		else
			panel.hideOverlay();
	}
}
