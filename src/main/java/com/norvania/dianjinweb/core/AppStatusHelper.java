/*
 * Derives one integer status code for an app from the installed-app cache and the download
 * history.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

public final class AppStatusHelper {
	/**
	 * Installed and older than versionName gives 1 with a history entry, else 3; installed and not
	 * older gives 4 for sourceType 1, else 2; not installed gives 1 with history, else 0.
	 */
	public static int getDownloadStatus(Context context, String packageName,
			String versionName, int sourceType) {
		int status = 0;
		DownloadTask task = InstalledAppCache.getInstance().getAppTask(context,
				packageName);
		if (task != null) {
			if (Utils.isLessThan(task.versionCode, versionName)) {
				status = hasDownloadTask(packageName)?1:3;
			} else {
				status = sourceType == 1 ? 4 : 2;
			}
		} else {
			if (!hasDownloadTask(packageName)) {
				status = 0;
			} else {
				status = 1;
			}
		}

		return status;
	}

	private static boolean hasDownloadTask(String packageName) {
		DownloadTask task = DownloadCenter.getInstance()
				.findHistory(packageName);
		return task != null;
	}
}
