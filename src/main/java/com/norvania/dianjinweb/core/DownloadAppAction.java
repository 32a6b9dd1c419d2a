/*
 * Turns a page's download request into a DownloadTask, stores the requesting script name in
 * preferences, and starts the download with a listener that replies when that task completes or
 * installs.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

public class DownloadAppAction extends ResultHandler<DownloadParam> {
	private final String stateKey = "refresh_ad_state";
	private final String prefsName = "provider_center";

	@Override
	protected final void process(Context context, JsCommand command,
			ResultListener callback, Object param) {
		DownloadParam downloadParam = (DownloadParam) param;
		DownloadTask task = new DownloadTask();
		task.id = downloadParam.id;
		task.url = downloadParam.downloadUrl;
		task.packageName = downloadParam.packageName;
		task.appName = downloadParam.appName;
		task.iconUrl = downloadParam.iconUrl;
		task.fileSize = downloadParam.fileSize;
		// A refreshFlag of 1 forces priority 0; any other flag keeps the page's priority, so flag
		// 1 with priority 5 gives 0.
		task.priority = downloadParam.refreshFlag == 1 ? 0 : downloadParam.priority;
		task.category = downloadParam.category;
		task.versionName = downloadParam.versionName;
		task.sourceType = downloadParam.sourceType;

		// save refresh state
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
				.putString(stateKey, command.script).commit();
		DownloadCenter center = DownloadCenter.getInstance();
		boolean downloading = center
				.findDownloading(task.url) != null;
		if (downloading && center.findCompleted(task.packageName) != null) {
			return;
		}
		center.addAppListener(new DownloadCompleteListener(this, task,
				callback, downloadParam, context, command));
		center.startDownload(context, task);
	}

}
