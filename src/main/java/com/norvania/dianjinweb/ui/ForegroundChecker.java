/*
 * Runs on the polling Timer and decides on each tick whether the floating icon should be hidden or
 * shown. It sends message 1001 or 1002 to the icon's handler instead of touching the view from
 * this thread. Only the top activity of the first running task is compared with the class names in
 * ActivityNames.
 */
package com.norvania.dianjinweb.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.norvania.dianjinweb.core.ActivityNames;
import com.norvania.dianjinweb.core.Utils;

import java.util.List;
import java.util.TimerTask;

/**
 * 定时检查应用前台状态，并据此显示或隐藏浮动标
 */
final class ForegroundChecker extends TimerTask {

	final FloatingIcon floatingIcon;
	
	ForegroundChecker(FloatingIcon floatingIcon) {
		this.floatingIcon = floatingIcon;
	}
	
	@Override
	public final void run() {
		boolean listedOnTop = false;
		if (Utils.isAppInForeground(floatingIcon.getContext().getApplicationContext())) {
			Context context = floatingIcon.getContext().getApplicationContext();
			String[] activityNames = ActivityNames.activityClassNames;
			ActivityManager activityManager =
					(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = 
					activityManager.getRunningTasks(Integer.MAX_VALUE);

			// An empty task list counts as no listed activity on top, so the icon may be shown.
			if (!tasks.isEmpty()) {
				String activityName = tasks.get(0).topActivity.getClassName();
				for (String s : activityNames) {
					if (s.equals(activityName)) {
						listedOnTop = true;
						break;
					}
				}
			}

			if (listedOnTop) {
				// Visibility is checked first so a message is sent only when the icon's state
				// would change, not on every one-second tick.
				if (floatingIcon.getVisibility() == View.VISIBLE) {
					// 活动列表中的Activity，隐藏图标
					floatingIcon.handler.sendEmptyMessage(1001);
				}
			} else {
				// 不是列表中的Activity，需要显示图标
				if (floatingIcon.getVisibility() != View.VISIBLE &&
						FloatingIcon.isPolling(floatingIcon)) {
					// 显示图标
					floatingIcon.handler.sendEmptyMessage(1002);
				}
			}
		} else {
			if (floatingIcon.getVisibility() == View.VISIBLE) {
				// 应用不在前台运行，隐藏图标
				floatingIcon.handler.sendEmptyMessage(1001);
			}
		}
	}
	
}
