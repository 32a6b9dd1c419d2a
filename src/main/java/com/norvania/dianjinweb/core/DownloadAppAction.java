package com.norvania.dianjinweb.core;

import android.content.Context;

public class DownloadAppAction extends ResultHandler<DownloadParam> {
	private final String stateKey = "refresh_ad_state";
	private final String prefsName = "provider_center";

	@Override
	protected final void process(Context context, JsCommand command,
			ResultListener callback, Object param) {
		DownloadParam pm = (DownloadParam) param;
		DownloadTask task = new DownloadTask();
		task.id = pm.id;
		task.url = pm.downloadUrl;
		task.packageName = pm.packageName;
		task.appName = pm.appName;
		task.iconUrl = pm.iconUrl;
		task.fileSize = pm.fileSize;
		task.priority = pm.refreshFlag == 1 ? 0 : pm.priority;
		task.category = pm.category;
		task.versionName = pm.versionName;
		task.sourceType = pm.sourceType;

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
				callback, pm, context, command));
		center.startDownload(context, task);
	}

}
