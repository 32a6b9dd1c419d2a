/*
 * Removes a task from the recent-apps grid when its item is clicked. It writes a root shell
 * command and then drops the entry from the adapter's list.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.ActivityManager.RecentTaskInfo;
import android.widget.Toast;

import com.calbevex.assistivetouch.adapter.OnItemClickListener;
import com.calbevex.assistivetouch.adapter.RecentTaskAdapter;
import com.calbevex.assistivetouch.providers.RootShell;

final class RecentAppRemoveListener implements OnItemClickListener {
	final RecentAppsPanel recentPanel;

	RecentAppRemoveListener(RecentAppsPanel recentPanel) {
		this.recentPanel = recentPanel;
	}

	@Override
	public final void onItemClick(int index) {
		if (!RootShell.isRootAvailable()) {
			Toast.makeText(this.recentPanel.service,
					R.string.error_operation_need_root, Toast.LENGTH_LONG).show();
			return;
		}
		RecentTaskAdapter adapter = (RecentTaskAdapter) this.recentPanel.gridView
				.getAdapter();
		String packageName = ((RecentTaskInfo) adapter.getItem(index)).baseIntent
				.getComponent().getPackageName();
		// If no shell is open yet, this click only opens one, and the task is removed on a later
		// click.
		if (this.recentPanel.rootShell == null) {
			this.recentPanel.openRootShell();
		} else {
			String command = RootShell.join("service call activity 79 s16 ",
					packageName);
			try {
				this.recentPanel.rootShell.writeCommand(command);
				// The entry is removed only after the command is written. On a failed write the
				// task stays listed, and the shell is released and reopened instead.
				adapter.getTasks().remove(index);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
				RootShell.release();
				this.recentPanel.openRootShell();
				Toast.makeText(this.recentPanel.service,
						R.string.error_kill_task_no_root, Toast.LENGTH_LONG).show();
			}
		}
	}
}
