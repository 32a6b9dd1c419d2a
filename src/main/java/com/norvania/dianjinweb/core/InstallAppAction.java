/*
 * Installs an already downloaded app for the page and, once the download center reports it
 * installed, replies with the id and the fixed status 2.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallAppAction extends ResultHandler<OpenAppParam> {
	private final String prefsName = "provider_center";
	private final String stateKey = "refresh_ad_state";

	@Override
	protected final void process(Context context, JsCommand command,
			ResultListener callback, Object param) {
		OpenAppParam pm = (OpenAppParam) param;
		// The script name is stored under the same preferences name and key that DownloadAppAction
		// uses.
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
				.putString(stateKey, command.script).commit();

		JSONObject res = new JSONObject();
		try {
			res.put("id", pm.id);
			res.put("status", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DownloadTask task = DownloadCenter.getInstance().findHistory(pm.packageName);
		// Without a history entry for the package nothing is installed and no reply is ever sent.
		if (task != null) {
			DownloadCenter.getInstance().installApk(context, task);
			DownloadCenter.getInstance().addAppListener(new InstallCompleteListener(this, task,
					callback, command, res));
		}
	}
}
