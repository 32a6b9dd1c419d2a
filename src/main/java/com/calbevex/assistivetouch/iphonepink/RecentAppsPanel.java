/*
 * Shows a full-screen system-alert overlay listing recent tasks. The constructor inflates the
 * overlay, wires its listeners, filters the recent tasks and hands the result to a
 * RecentTaskAdapter. showOverlay and hideOverlay then add and remove that same view through the
 * service's window manager. The rootShell field is shared with RecentAppRemoveListener, which
 * opens it on first use, and hideOverlay releases it.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.ActivityManager;
import android.app.ActivityManager.RecentTaskInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.TextView;

import com.calbevex.assistivetouch.adapter.RecentTaskAdapter;
import com.calbevex.assistivetouch.providers.RootShell;
import com.calbevex.assistivetouch.ui.WindowView;
import com.calbevex.simpletools.common.util.StringChecks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RecentAppsPanel {
	EasyTouchService service;
	private WindowView overlay;
	GridView gridView;
	RootShell rootShell;

	public RecentAppsPanel(EasyTouchService service) {
		this.service = service;
		overlay = (WindowView) LayoutInflater.from(this.service).inflate(
				R.layout.layout_winodw_recent_task, null);
		LayoutParams params = new LayoutParams();
		// TYPE_SYSTEM_ALERT lets the overlay sit above other apps when added from the service,
		// which requires the system-alert-window permission.
		params.type = LayoutParams.TYPE_SYSTEM_ALERT;
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		params.windowAnimations = android.R.style.Animation_Dialog;
		params.dimAmount = 1f;
		params.format = PixelFormat.TRANSLUCENT;
		overlay.setLayoutParams(params);
		overlay.setKeyListener(new BackKeyListener(this));
		gridView = (GridView) overlay.findViewById(R.id.gv_recent_task);
		gridView.setOnItemClickListener(new RecentTaskClickListener(this));
		gridView.setLongClickable(true);
		gridView.setOnItemLongClickListener(new RecentTaskLongClickListener(
				this));
		// The inner lay box gets its own click listener, so taps inside it are consumed there.
		// Only taps on the surrounding area reach the overlay's listener.
		overlay.setOnClickListener(new TaskListClickListener(this));
		View holder = overlay.findViewById(R.id.lay);
		holder.setOnClickListener(new RecentPanelNoOpClickListener(this));
		holder.setBackgroundDrawable(overlay.getContext().getResources()
				.getDrawable(R.drawable.bg_recent_task));
		gridView.setSelector(R.drawable.selector_grid_item_app_launcher);
		((TextView) overlay.findViewById(R.id.tv_recent))
				.setTextColor(overlay.getContext().getResources()
						.getColor(R.color.color_icon_text));
		((TextView) overlay.findViewById(R.id.tv_no_recent))
				.setTextColor(overlay.getContext().getResources()
						.getColor(R.color.color_icon_text));
		ActivityManager manager = (ActivityManager) service
				.getSystemService(Context.ACTIVITY_SERVICE);
		HashMap<String, RunningAppProcessInfo> uMap = new HashMap<String, RunningAppProcessInfo>();
		// Running processes are indexed by process name, so a task is later kept only if a running
		// process's name equals its package name.
		List<RunningAppProcessInfo> list = manager.getRunningAppProcesses();
		// At most 12 recent tasks are requested, and up to 8 of them survive the filter below.
		List<RecentTaskInfo> tasks = manager.getRecentTasks(12,
				ActivityManager.RECENT_IGNORE_UNAVAILABLE);
		List<RecentTaskInfo> result = new ArrayList<ActivityManager.RecentTaskInfo>();
		Iterator<RecentTaskInfo> taskIterator = tasks.iterator();
		Iterator<RunningAppProcessInfo> processIterator = list.iterator();
		while (processIterator.hasNext()) {
			RunningAppProcessInfo process = processIterator.next();
			uMap.put(process.processName, process);
		}
		while (taskIterator.hasNext()) {
			RecentTaskInfo recentTask = taskIterator.next();
			Intent intent = recentTask.baseIntent;
			if (intent == null) {
				continue;
			}
			// skip the launcher's own task
			boolean home = false;
			String action = intent.getAction();
			// Only the first category the set's iterator yields is compared against CATEGORY_HOME.
			if (!StringChecks.isEmpty(action)
					&& action.equals(Intent.ACTION_MAIN)) {
				Set<String> cate = intent.getCategories();
				if (cate != null) {
					Iterator<String> it = cate.iterator();
					if (it.hasNext()) {
						String category = it.next();
						home = category.equals(Intent.CATEGORY_HOME);
					}
				}
			}
			if (!home) {
				ComponentName c = intent.getComponent();
				if (c != null) {
					String pkName = c.getPackageName();
					if (pkName.equals(this.service.getApplicationContext()
							.getPackageName())) {
						continue;
					}
					// only tasks whose process is still running
					RunningAppProcessInfo info = uMap.get(pkName);
					if (info != null) {
						PackageManager pm = this.service.getPackageManager();
						ActivityInfo info2;
						try {
							info2 = pm.getActivityInfo(c, 0);
							if (info2 != null) {
								// Once 8 tasks are kept, the loop skips the rest instead of
								// breaking out. For example, with 10 matching tasks the 9th and
								// 10th are passed over.
								if (result.size() >= 8) {
									continue;
								}
								result.add(recentTask);
							} else {
								// A null ActivityInfo ends the constructor here, so the grid gets
								// no adapter and the empty-state view is not shown.
								return;
							}
						} catch (NameNotFoundException e) {
							e.printStackTrace();
							continue;
						}
					}
				}
			}
		}
		// With nothing kept, the grid is hidden and tv_no_recent is shown, though an adapter over
		// the empty list is still attached.
		if (result.size() <= 0) {
			gridView.setVisibility(View.GONE);
			overlay.findViewById(R.id.tv_no_recent).setVisibility(View.VISIBLE);
		}
		RecentTaskAdapter adapter = new RecentTaskAdapter(result);
		adapter.setListener(new RecentAppRemoveListener(this));
		gridView.setAdapter(adapter);
	}

	/**
	 * Kills the background processes of every listed task; the grid keeps its entries.
	 */
	static void killAllTasks(RecentAppsPanel panel) {
		ActivityManager manager = (ActivityManager) panel.service.getSystemService(Context.ACTIVITY_SERVICE);
		for (Object task : ((RecentTaskAdapter) panel.gridView.getAdapter()).getTasks()) {
			manager.killBackgroundProcesses(((RecentTaskInfo) task).baseIntent.getComponent().getPackageName());
		}
	}

	/**
	 * If the shell fails to start, the error is only printed and rootShell keeps its previous
	 * value. A later remove click then tries again while it is still null.
	 */
	void openRootShell() {
		try {
			rootShell = new RootShell();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void hideOverlay() {
		if (rootShell != null) {
			RootShell.release();
		}
		if (overlay != null) {
			// If removal throws, as when the overlay is not attached, overlay is set to null and
			// later calls skip the removal.
			try {
				service.windowManager.removeView(overlay);
			} catch (Exception e) {
				overlay = null;
			}
		}
	}

	public final void showOverlay() {
		service.windowManager.addView(overlay, overlay.getLayoutParams());
	}
}
