/*
 * A long press in the recent-tasks grid toggles the adapter's edit mode; the first long press
 * while the grid has items also calls killAllTasks.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calbevex.assistivetouch.adapter.RecentTaskAdapter;
import com.calbevex.simpletools.common.util.NetworkUtil;

final class RecentTaskLongClickListener
	implements AdapterView.OnItemLongClickListener
{
    final RecentAppsPanel panel;
    /**
     * Set once the kill has run, so later long presses on this listener only toggle edit mode.
     */
    private boolean killed = false;

    RecentTaskLongClickListener(RecentAppsPanel recentappspanel)
    {
        panel = recentappspanel;
    }

	@Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        RecentTaskAdapter recenttaskadapter = (RecentTaskAdapter)panel.gridView.getAdapter();
        if(!killed && recenttaskadapter.getCount() > 0)
        {
        	// The tip toast shows only when the kill_task preference is enabled; the kill runs
        	// either way.
        	if(NetworkUtil.isPrefEnabled("kill_task", panel.service))
                Toast.makeText(panel.service, R.string.tips_first_kill_task, Toast.LENGTH_LONG).show();
            RecentAppsPanel.killAllTasks(panel);
            killed = true;
        }
        if(recenttaskadapter.isEditMode())
            recenttaskadapter.setEditMode(false);
        else
            recenttaskadapter.setEditMode(true);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
