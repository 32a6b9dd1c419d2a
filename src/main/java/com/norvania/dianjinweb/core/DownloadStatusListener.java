/*
 * Listener that pushes each settled state of any download into the page by calling the stored
 * refresh script with the task id and its computed status.
 */
package com.norvania.dianjinweb.core;

import com.norvania.dianjinweb.web.DianjinWebAcitivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadStatusListener implements TaskListener {
	final DianjinWebAcitivity activity;
	
	public DownloadStatusListener(DianjinWebAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUpdate(DownloadTask item) {
		// Waiting, paused and downloading updates are skipped, so only the remaining states reach
		// the page.
		if (item.state == DownloadState.WAITTING
				|| item.state == DownloadState.PAUSE
				|| item.state == DownloadState.DOWNLOADING) {
			return;
		}

		JSONObject result = new JSONObject();
		try {
			int status = AppStatusHelper.getDownloadStatus(activity,
					item.packageName, item.versionName, item.sourceType);
			result.put("id", item.id);
			result.put("status", status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The script name is fetched from the provider center again on every update.
		String url = "javascript:"
				+ ProviderFactory.getProviderCenter().getRefreshAdState(activity) + "('" + result.toString()
				+ "')";
		DianjinWebAcitivity.getWebView(activity).loadUrl(url);
	}
}
