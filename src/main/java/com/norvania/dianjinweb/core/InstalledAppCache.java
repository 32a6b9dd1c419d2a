/*
 * Caches one DownloadTask per user-installed app, holding its name, package, version and APK size,
 * all read from PackageManager. loadUserApps fills the cache once and returns the live list.
 * addApp and removeApp keep the cache current, and clear forces the next loadUserApps to rebuild
 * it. Lookups check the cache first and fall back to PackageManager, so they also see packages
 * that were never cached.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InstalledAppCache {

	private static InstalledAppCache instance;
	private List cachedApps; // apps缓存列表
	private List observers = new ArrayList(); // observers观察者列表
	/**
	 * System and updated system packages seen by the last loadUserApps; refilled on each rebuild.
	 */
	private List skippedPackages = new ArrayList(); // 跳过的系统应用包名列表

	
	private InstalledAppCache() { }

	private static DownloadTask createAppTask(Context context,
			ApplicationInfo appInfo, boolean updateSize)
			throws PackageManager.NameNotFoundException {
		PackageManager pkgMgr = context.getPackageManager();
		PackageInfo pkgInfo = pkgMgr.getPackageInfo(appInfo.packageName, 0);
		DownloadTask app = new DownloadTask();
		app.versionName = pkgInfo.versionName;
		app.versionCode = pkgInfo.versionCode;
		app.packageName = appInfo.packageName;
		app.appName = appInfo.loadLabel(pkgMgr).toString();
		if (updateSize) {
			// The size is the byte length of the APK at publicSourceDir, read only when updateSize
			// is true; otherwise it keeps DownloadTask's default.
			app.size = new File(appInfo.publicSourceDir).length();
		}
		return app;
	}

	private DownloadTask findAppTask(Context context, String packageName,boolean updateSize) {
		DownloadTask task = null;
		if (cachedApps != null) {
			Iterator it = cachedApps.iterator();
			while (it.hasNext()) {
				DownloadTask app = (DownloadTask) it.next();
				if (app.packageName.equals(packageName)) {
					task = app;
					break;
				}
			}
		}

		// On a cache miss a fresh task is built from PackageManager but not stored; unknown
		// packages return null.
		if (task == null) {
			PackageManager pkgMgr = context.getPackageManager();
			try {
				ApplicationInfo appInfo = pkgMgr.getApplicationInfo(packageName, 0);
				task = createAppTask(context, appInfo, updateSize);
			} catch (PackageManager.NameNotFoundException e) {}
		}
		return task;
	}

	public static InstalledAppCache getInstance() {
		if (instance == null) {
			synchronized (InstalledAppCache.class) {
				if (instance == null) {
					instance = new InstalledAppCache();
				}
			}
		}
		return instance;
	}

	public final void init(Context context) {
		loadUserApps(context);
	}

	public final boolean isInstalled(Context context, String packageName) {
		DownloadTask task = findAppTask(context, packageName, false);
		// True for any package PackageManager knows, including skipped system apps, because of the
		// fallback in findAppTask.
		return task != null;
	}
	
	public final synchronized boolean removeApp(String packageName) {
		int idx = -1;
		// Removes only the first cached entry with that package name; returns false when the cache
		// is unbuilt or holds no match.
		if (cachedApps != null) {
			for (int i = 0; i < cachedApps.size(); ++i) {
				DownloadTask app = (DownloadTask) cachedApps.get(i);
				if (app.packageName.equals(packageName)) {
					idx = i;
					break;
				}
			}
		}

		DownloadTask ret = null;
		if (idx != -1) {
			ret = (DownloadTask) cachedApps.remove(idx);
			if (observers != null && !observers.isEmpty()) {
				Iterator iterator = observers.iterator();
				while (iterator.hasNext()) {
					iterator.next();
				}
			}
		}
		return ret != null;
	}

	public final DownloadTask getAppTask(Context context, String packageName) {
		return findAppTask(context, packageName, false);
	}

	
	public final synchronized List loadUserApps(Context context) {
		// Builds the list only once; later calls return the same list until clear resets it.
		if (cachedApps == null) {
			cachedApps = new ArrayList();
			skippedPackages.clear();
			
			PackageManager pkgMgr = context.getPackageManager();
			List installedApps = pkgMgr.getInstalledApplications(
					PackageManager.GET_UNINSTALLED_PACKAGES);
			
			String packageName = context.getApplicationInfo().packageName;
			for (int i = 0; i < installedApps.size(); ++i) {
				ApplicationInfo appInfo = (ApplicationInfo) installedApps.get(i);
				
				// The host app itself is never cached.
				if (appInfo.packageName.equals(packageName)) // 过滤自身，不列出
					continue;
				
				try {
					boolean isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
					// 是否为已更新的系统应用
					boolean isUpdatedSystemApp = (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;

					if (isSystemApp || isUpdatedSystemApp) {
						skippedPackages.add(appInfo.packageName);
					} else {
						DownloadTask app = createAppTask(context, appInfo, true);
						cachedApps.add(app);
					}
				} catch (PackageManager.NameNotFoundException e) {
					continue;
				}
			}
		}
		return cachedApps;
	}

	
	public final void clear() {
		if (observers != null) {
			observers.clear();
		}
		// Setting the cache to null also makes addApp and removeApp no-ops until loadUserApps runs
		// again.
		cachedApps = null;
	}

	public final synchronized boolean addApp(Context context,String packageName) {
		boolean added = false;
		
		 // Does nothing before loadUserApps has built the cache, and never adds the host app;
		 // unlike loadUserApps, it does not filter out system apps.
		 if (cachedApps != null && !TextUtils.equals(packageName, context.getApplicationContext().getPackageName())) {
			PackageManager pkgMgr = context.getPackageManager();
			try {
				ApplicationInfo appInfo = pkgMgr.getApplicationInfo(packageName, 0);
				DownloadTask newApp = createAppTask(context, appInfo, true);
				// With the cache fallback, this may return a task that was never cached; removing
				// it then changes nothing, and the new entry is simply appended.
				DownloadTask oldApp = findAppTask(context, packageName, true);
				if (oldApp != null) {
					cachedApps.remove(oldApp);
				}
				added = cachedApps.add(newApp);
				if (added && observers != null) {
					Iterator iterator = observers.iterator();
					while (iterator.hasNext()) {
						iterator.next();
					}
				}
			} catch (PackageManager.NameNotFoundException e) {}
		}
		return added;
	}
}
