/*
 * Tracks app download tasks in three lists. downloading and history are each saved through
 * ObjectStore under the storage root. completed is kept only in memory, for APKs handed to the
 * installer. State changes arrive from callers and from a DownloadCenterListener registered with
 * TaskManager; they are applied to these lists and then pushed to TaskListener objects and to one
 * summary notification. restoreTasks should run once at start: it reloads and reconciles history,
 * then reloads pending downloads and restarts them. Most mutators are synchronized on the single
 * instance, while the find methods lock the individual lists.
 */
package com.norvania.dianjinweb.core;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.norvania.dianjinweb.callback.ProgressCallback;
import com.norvania.dianjinweb.downloadmanager.DianJinDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 下载中心 */
public class DownloadCenter {
	private boolean loaded = false;
	/**
	 * Volatile so the double-checked creation in getInstance publishes a fully built object.
	 */
	private static volatile DownloadCenter instance;
	private List itemListeners = new ArrayList();// 无参通知监听
	private DownloadCenterListener statusListener;
	private List appListeners = new ArrayList();// 缓存状态更新监听
	/**
	 * Package-visible and persisted under the file name "history" by saveHistory.
	 */
	List history = new ArrayList();// 下载历史记录
	private List downloading = new ArrayList();// 正在下载
	/**
	 * Filled only by installApk and emptied only by markInstalled, and never saved, so it covers
	 * only installs started in this process.
	 */
	private List completed = new ArrayList();// 已下载完成

	private DownloadCenter() {
		// The constructor runs once, so TaskManager is attached exactly once.
		TaskManager.getInstance().attach();
	}

	public static DownloadCenter getInstance() {
		if (instance == null) {
			synchronized (DownloadCenter.class) {
				if (instance == null) {
					instance = new DownloadCenter();
				}
			}
		}
		return instance;
	}

	void notifyAppListeners(DownloadTask task) {
		// A copy, so a listener may remove itself while it is told.
		Iterator i = new ArrayList(appListeners).iterator();
		while (i.hasNext()) {
			TaskListener listener = (TaskListener) i.next();
			listener.onUpdate(task);
		}
	}

	/** 加入历史记录（已存在则忽略） */
	final void addToHistory(Context context, DownloadTask task) {
		// Duplicates are detected with contains, that is with the task's equals, and are ignored
		// without notifying or saving.
		if (!history.contains(task)) {
			history.add(task);
			notifyAppListeners(task);
			saveHistory(context);
		}
	}

	public static void setDownloadDir(Context context) {
		File dir = new File(StoragePaths.getDownloadDir(context));
		TaskManager.getInstance().setDownloadDir(dir);
	}

	public final synchronized void restoreTasks(Context context) {
		// The loaded flag makes later calls no-ops, even if tasks were added or removed since.
		if (loaded)
			return;

		loadHistory(context);

		// load downloading
		synchronized (downloading) {
			if (downloading.isEmpty()) {
				// Reads the stored list only when memory is empty, and falls back to an empty list
				// when nothing was stored.
				downloading = (List) ObjectStore.load(StoragePaths.getRootDir(context) + "downloading");
				if (downloading == null)
					downloading = new ArrayList();
			}

			// Restarts tasks that were still downloading, and failed tasks only when their
			// failCode is 6.
			for (int i = downloading.size() - 1; i >= 0; --i) {
				DownloadTask task = (DownloadTask) downloading.get(i);
				if (task.state == DownloadState.DOWNLOADING
						|| (task.state == DownloadState.FAILED && task.failCode == 6)) {
					startDownload(context, task);
				}
			}

		}
		loaded = true;
	}

	public final void pauseTasks(Context context) {
		synchronized (downloading) {
			Iterator it = downloading.iterator();
			while (it.hasNext()) {
				DownloadTask task = (DownloadTask) it.next();
				// Only the TaskManager job is paused; task.state stays DOWNLOADING, so resumeTasks
				// will pick it up again.
				if (task.state == DownloadState.DOWNLOADING) {
					TaskManager.getInstance().pause(context, new String[] { task.url });
				}
			}
		}
	}

	public final void resumeTasks(Context context) {
		if (downloading.isEmpty()) {
			return;
		}
		Iterator it = downloading.iterator();
		while (it.hasNext()) {
			DownloadTask task = (DownloadTask) it.next();
			// Waiting tasks are promoted to DOWNLOADING before restarting, so startDownload does
			// not keep them waiting.
			if (task.state == DownloadState.DOWNLOADING || task.state == DownloadState.WAITTING) {
				task.state = DownloadState.DOWNLOADING;
				startDownload(context, task);
			}
		}
	}

	private static boolean isValidFile(String filePath) {
		return !TextUtils.isEmpty(filePath) && new File(filePath).isFile();
	}

	private void loadHistory(Context context) {
		synchronized (history) {
			if (history.isEmpty()) {
				history = (List) ObjectStore.load(StoragePaths.getRootDir(context) + "history");
				if (history == null) {
					history = new ArrayList();
				}
			}

			// Walks backwards so that removing entry i does not skip the entry after it. Installed
			// packages become INSTALLED; other entries become COMPLETED and are dropped when their
			// file is gone.
			for (int i = history.size() - 1; i >= 0; --i) {
				DownloadTask task = (DownloadTask) history.get(i);
				if (InstalledAppCache.getInstance().isInstalled(context, task.packageName)) {
					task.state = DownloadState.INSTALLED;
				} else {
					task.state = DownloadState.COMPLETED;
					if (!isValidFile(task.filePath)) {
						history.remove(i);
					}
				}
			}

			saveHistory(context);
		}
	}

	final synchronized void saveHistory(Context context) {
		ObjectStore.save(StoragePaths.getRootDir(context) + "history", history);
	}

	public final void registerObserver() {
		if (statusListener == null) {
			// Registering twice is a no-op; unregisterObserver clears the field so a later
			// register adds a new listener.
			statusListener = new DownloadCenterListener(this);
			TaskManager.getInstance().addListener(statusListener);
		}
	}

	public final void unregisterObserver() {
		if (statusListener != null) {
			TaskManager.getInstance().removeListener(statusListener);
			statusListener = null;
		}
	}
	
	public final synchronized void registerDownload(Context context, String url, String displayName) {
		TaskManager.getInstance().enqueue(context, url, displayName);
	}

	public final synchronized void addAppListener(TaskListener listener) {
		if (listener != null && !appListeners.contains(listener)) {
			appListeners.add(listener);
		}
	}

	public final synchronized void addItemListener(VoidCallback listener) {
		if (listener != null && !itemListeners.contains(listener)) {
			itemListeners.add(listener);
		}
	}

	public final synchronized void removeAppListener(TaskListener listener) {
		appListeners.remove(listener);
	}

	public final synchronized void startDownload(Context context, DownloadTask task) {
		if (task == null || TextUtils.isEmpty(task.url)) {
			return;
		}

		// A task already in the list skips the dedupe. Otherwise, a queued task with the same url
		// is used in place of the new one. For example, if A with url U is queued and B with url U
		// arrives, A is restarted and B is never stored.
		if (!downloading.contains(task)) { // 过滤重复的下载任务
			DownloadTask sameTask = null;
			String url = task.url;
			Iterator i = downloading.iterator();
			do {
				if (!i.hasNext())
					break;
				DownloadTask item = (DownloadTask) i.next();
				if (TextUtils.equals(url, item.url)) {
					sameTask = item;
					break;
				}
			} while (true);

			if (sameTask == null) {
				if (!downloading.contains(task)) {
					downloading.add(task);
					// A newly queued task starts as DISPLAY, which triggers the summary
					// notification just below.
					task.state = DownloadState.DISPLAY;
					notifyAppListeners(task);
					saveDownloading(context);
				}
			} else {
				task = sameTask;
			}
		}

		if (task.state == DownloadState.DISPLAY) {
			showProgressNotification(context);
		}

		// A waiting task keeps its state but is still passed to TaskManager.
		if (task.state != DownloadState.WAITTING) {
			task.state = DownloadState.DOWNLOADING;
		}
		notifyAppListeners(task);
		TaskManager.getInstance().start(context, task.url, task.buildRequestParams());
	}

	/**
	 * Linear scan; returns the first entry whose packageName matches, and null-safe equality means
	 * a null name matches a task with a null name.
	 */
	public final DownloadTask findHistory(String packageName) {
		synchronized (history) {
			DownloadTask task = null;
			Iterator it = history.iterator();
			while (it.hasNext()) {
				task = (DownloadTask) it.next();
				if (TextUtils.equals(task.packageName, packageName)) {
					return task;
				}
			}
			return null;
		}
	}

	public final DownloadTask findDownloading(String url) {
		synchronized (downloading) {
			DownloadTask task = null;
			Iterator it = downloading.iterator();
			while (it.hasNext()) {
				task = (DownloadTask) it.next();
				if (TextUtils.equals(url, task.url)) {
					return task;
				}
			}
			return null;
		}
	}

	public final DownloadTask findCompleted(String packageName) {
		synchronized (completed) {
			DownloadTask task = null;
			Iterator it = completed.iterator();
			while (it.hasNext()) {
				task = (DownloadTask) it.next();
				if (TextUtils.equals(task.packageName, packageName)) {
					return task;
				}
			}
			return null;
		}
	}

	final synchronized void saveDownloading(Context context) {
		ObjectStore.save(StoragePaths.getRootDir(context) + "downloading", downloading);
	}

	public final void onPackageChanged(Context context, String packageName) {
		DownloadTask task = findHistory(packageName);
		if (task != null) {
			// When the file is gone the task reverts to DISPLAY without saving; when the file is
			// present it becomes COMPLETED and history is saved.
			if (!isValidFile(task.filePath)) {
				task.state = DownloadState.DISPLAY;
			} else {
				task.state = DownloadState.COMPLETED;
				saveHistory(context);
			}
			notifyAppListeners(task);
		}
	}

	public final synchronized void cancelTask(Context context, DownloadTask task, boolean cancel) {
		// The state and progress reset happens in both branches: cancel true drops the active
		// download, while false drops a finished one from history.
		task.state = DownloadState.DISPLAY;
		task.progress = 0;
		if (cancel) {
			removeDownloading(context, task);
			TaskManager.getInstance().cancel(context, task.url);
		} else {
			removeFromHistory(context, task);
			notifyAppListeners(task);
		}
		if (task != null && !TextUtils.isEmpty(task.filePath))
			TaskManager.getInstance().deleteFile(context, task.filePath);

		if (task.packageName != null) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Uses the same id as the summary notification, which is the host package name's hash
			// code.
			manager.cancel(context.getPackageName().hashCode());
		}
	}

	public final synchronized void pauseTask(Context context, DownloadTask task) {
		task.state = DownloadState.PAUSE;
		notifyAppListeners(task);
		TaskManager.getInstance().pause(context, new String[] { task.url });
	}

	public final boolean isLoaded() {
		return loaded;
	}

	public final void markInstalled(Context context, String packageName) {
		DownloadTask task = findHistory(packageName);
		if (task != null) {

			task.state = DownloadState.INSTALLED;
			notifyAppListeners(task);
			saveHistory(context);
		}

		// A task found in completed is removed before uploadApp, so each install is reported at
		// most once.
		task = findCompleted(packageName);
		if (task != null) {
			completed.remove(task);
			ProviderFactory.getAppListProvider().uploadApp(context, task,new ActivationResultHandler(this, task, context));
		}
	}

	public final void openApp(Context context, String packageName) {
		if (history == null || history.isEmpty()) {
			loadHistory(context);
		}

		DownloadTask task = findCompleted(packageName);

		// Installs a downloaded APK if this process has one ready; otherwise it launches the app
		// if a package of that name is installed. In any other case it does nothing.
		if (task != null && task.state == DownloadState.COMPLETED) {
			installApk(context, task);
		} else if (InstalledAppCache.getInstance().getAppTask(context,packageName) != null) {
			try {

				Utils.launchApp(context, packageName);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	public final List getHistory() {
		return history;
	}

	public final List getDownloading() {
		return downloading;
	}

	public final void installApk(Context context, DownloadTask task) {
		if (isValidFile(task.filePath)) {
			String path = task.filePath;
			// When the file is missing, the task is reset to DISPLAY and removed from history
			// instead of being installed.
			String cmd = new StringBuilder().append("chmod 755 ").append(path).toString();
			(new ApkInstaller(cmd, path, context)).executeAsync();
			if (!completed.contains(task))
				completed.add(task);
		} else {

			task.state = DownloadState.DISPLAY;
			removeFromHistory(context, task);
		}
	}

	public final void notifyComplete(Context context, DownloadTask task) {
		if (task != null) {
			installApk(context, task);
			if (task != null && task.packageName != null) {
				showProgressNotification(context);
				try {
					Intent nullIntent = new Intent();
					String appName = task.appName;
					StringBuilder sb = new StringBuilder();
					sb.append(appName).append("下载完成。");
					String ticker = sb.toString();
					PendingIntent contentIntent = PendingIntent.getActivity(context, 0, nullIntent, 1);
					Notification notification = new Notification();
					notification.icon = android.R.drawable.stat_sys_download_done;
					notification.defaults = Notification.DEFAULT_SOUND;
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.tickerText = ticker;
					// A missing icon bitmap just leaves the default image; any failure while
					// building or posting is logged and ignored.
					notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(appName).setContentText("下载完成。").setContentIntent(contentIntent).build();
					ImageLoader loader = ImageLoader.getInstance();
					Bitmap bitmap = loader.load(task.iconUrl, false, -1, -1);
					if (bitmap != null)
						notification.contentView.setImageViewBitmap(android.R.id.icon, bitmap);

					if (task.packageName != null) {
						NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						// The per-app notification uses the package name's hash code as its id,
						// which keeps it apart from the summary notification.
						nm.notify(task.packageName.hashCode(), notification);
						nm.cancel(task.packageName.hashCode());
					}
				} catch (Exception ex) {
					Log.w("notify:", "warn:", ex);
				}
			}
		}

	}

	public final void notifyItemListeners() {
		Iterator i = itemListeners.iterator();
		while (i.hasNext()) {
			VoidCallback listener = (VoidCallback) i.next();
			listener.call();
		}
	}

	private void showProgressNotification(Context context) {

		try {
			// The completed count is the history size, so 2 queued tasks and 5 history entries
			// show 2 in progress and 5 completed. Nothing is posted when both counts are 0.
			int downloadingCnt = downloading.size();
			int completedCnt = history.size();
			StringBuilder sb = new StringBuilder();
			String downloadProgress = sb.append("进行中%s个，").append("已完成%s个，").append("点击查看").toString();
			StringBuilder sb2 = new StringBuilder();
			Object[] args = { Integer.valueOf(downloadingCnt), Integer.valueOf(completedCnt) };
			String text = sb2.append(String.format(downloadProgress, args)).toString();
			if (downloadingCnt != 0 || completedCnt != 0) {
				String title = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
				String listActivityClassName = DianJinDownloadManager.class.getName();
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(Integer.MAX_VALUE);
				// 下载管理界面已在前台时不设置点击跳转
				boolean opened = !list.isEmpty()
						&& TextUtils.equals(list.get(0).topActivity.getClassName(), listActivityClassName);

				PendingIntent contentIntent = null;
				// When the download manager activity is already on top, the notification gets no
				// click target.
				if (!opened) {
					Intent intent = new Intent(context, DianJinDownloadManager.class);
					contentIntent = PendingIntent.getActivity(context, 0, intent, 1);
				}

				Notification notification = new Notification();
				notification.icon = downloadingCnt != 0 ? android.R.drawable.stat_sys_download
						: android.R.drawable.stat_sys_download_done;
				notification.defaults = Notification.DEFAULT_SOUND;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.tickerText = text;
				notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(title).setContentText(text).setContentIntent(contentIntent).build();
				notification.contentView.setImageViewResource(android.R.id.icon,
						downloadingCnt != 0 ? android.R.drawable.stat_sys_download
								: android.R.drawable.stat_sys_download_done);
				final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// Reposting under the same id replaces the previous summary; exceptions are
				// swallowed, so a failure only means no notification.
				manager.notify(context.getPackageName().hashCode(), notification);
			}
		} catch (Exception e) {

		}
	}

	public final void setProgressCallback(ProgressCallback callback) {
		progressCallback = callback;
	}

	ProgressCallback progressCallback;

	final void removeDownloading(Context context, DownloadTask task) {
		// Each change is followed by notifying listeners and then persisting, so the stored list
		// always matches memory.
		downloading.remove(task);
		notifyAppListeners(task);
		saveDownloading(context);
	}

	private void removeFromHistory(Context context, DownloadTask task) {
		history.remove(task);
		notifyAppListeners(task);
		saveHistory(context);
	}

	public static void reset() {

	}
}
