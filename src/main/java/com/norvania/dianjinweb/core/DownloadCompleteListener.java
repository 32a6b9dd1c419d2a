/*
 * Per-download listener created by DownloadAppAction; it ignores updates for other task ids and,
 * once its task reaches COMPLETED or INSTALLED, replies to the original script with the page id
 * and a freshly computed status.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class DownloadCompleteListener implements TaskListener {
	final DownloadAppAction outer;

	DownloadCompleteListener(DownloadAppAction outer,
			DownloadTask task, ResultListener callback,
			DownloadParam params, Context context,
			JsCommand command) {
		this.outer = outer;
		this.task = task;
		this.callback = callback;
		this.params = params;
		this.context = context;
		this.command = command;
	}

	@Override
	public final void onUpdate(DownloadTask current) {
		// The id check compares the task built by DownloadAppAction with the updated one; both a
		// COMPLETED and an INSTALLED update for that id produce a reply.
		if ((this.task.id == current.id)
				&& ((this.callback != null) && ((current.state == DownloadState.COMPLETED)
						|| (current.state == DownloadState.INSTALLED)))) {
			JSONObject res = new JSONObject();
			try {
				res.put("id", this.params.id);
				res.put(
						"status",
						AppStatusHelper.getDownloadStatus(this.context,
								this.params.packageName,
								this.params.versionName,
								this.params.sourceType));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			this.callback.onResult(this.command, res.toString());
		}
	}

	private final DownloadTask task;
	private final ResultListener callback;
	private final DownloadParam params;
	private final Context context;
	private final JsCommand command;
}
