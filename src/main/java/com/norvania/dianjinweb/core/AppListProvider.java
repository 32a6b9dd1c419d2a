/*
 * Collects the package names of installed apps and sends them to the server, and starts the detail
 * request for a download task. listUserApps filters the package manager's installed list.
 * uploadAppList passes that list to ApiRequests.requestAppList with an AppListCallback, whose
 * handlers do nothing with the reply. uploadApp hands the task id to ApiRequests.requestAppDetail
 * with an AppDetailCallback.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppListProvider extends ProviderBase {
	AppListProvider() {

	}

	/**
	 * Package names of installed apps, leaving out system apps that were never updated.
	 */
	private static List listUserApps(Context context) {
		List installedApps = context.getPackageManager()
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		ArrayList packageNames = new ArrayList();
		Iterator iterator = installedApps.iterator();
		while (iterator.hasNext()) {
			ApplicationInfo applicationInfo = (ApplicationInfo) iterator
					.next();
			try {
				// An app is kept unless it is a system app that was never updated. For example,
				// flags SYSTEM plus UPDATED_SYSTEM_APP keep it, SYSTEM alone drops it, and neither
				// flag keeps it.
				boolean neverUpdatedSystemApp = ((ApplicationInfo.FLAG_UPDATED_SYSTEM_APP & applicationInfo.flags) == 0)
						&& ((ApplicationInfo.FLAG_SYSTEM & applicationInfo.flags) != 0);
				if (!neverUpdatedSystemApp) {
					packageNames.add(applicationInfo.packageName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return packageNames;
	}

	public final void uploadAppList(Context context) {
		// The package list is built on the calling thread before the request is issued.
		ApiRequests.requestAppList(context, listUserApps(context), new AppListCallback(this));
	}

	public final void uploadApp(Context context,
			DownloadTask downloadTask, Callback callback) {
		// downloadTask must be non-null. AppDetailCallback chains a second request before the
		// caller's callback is reached.
		ApiRequests.requestAppDetail(context, downloadTask.id,
				new AppDetailCallback(this, context, downloadTask, callback));
	}

}
