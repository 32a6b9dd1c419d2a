package com.norvania.dianjinweb.core;

import android.content.Context;

public final class AppStatusHelper {
	public static int getDownloadStatus(Context context, String downloadUrl,
			String versionName, int sourceType) {
		int status = 0;
		DownloadTask task = InstalledAppCache.getInstance().getAppTask(context,
				downloadUrl);
		if (task != null) {
			if (Utils.isLessThan(task.versionCode, versionName)) {
				status = hasDownloadTask(downloadUrl)?1:3;;
			} else {
				status = sourceType == 1 ? 4 : 2;
			}
		} else {
			if (!hasDownloadTask(downloadUrl)) {
				status = 0;
			} else {
				status = 1;
			}
		}

		return status;
	}

	private static boolean hasDownloadTask(String appName) {
		DownloadTask task = DownloadCenter.getInstance()
				.findHistory(appName);
		return task != null;
	}
}
