/*
 * One-shot listener that, when the watched task id reaches INSTALLED, sends the prepared JSON
 * result to the original script and unregisters itself from the download center.
 */
package com.norvania.dianjinweb.core;

import org.json.JSONObject;

final class InstallCompleteListener implements TaskListener {
	final InstallAppAction outer;

	InstallCompleteListener(InstallAppAction outer,
			DownloadTask task, ResultListener callback,
			JsCommand command, JSONObject result) {
		this.outer = outer;
		this.task = task;
		this.callback = callback;
		this.command = command;
		this.result = result;
	}

	@Override
	public final void onUpdate(DownloadTask item) {
		// With a null callback this condition never holds, so the listener stays registered.
		if (task.id == item.id && item.state == DownloadState.INSTALLED && callback != null) {
			callback.onResult(command, result.toString());
			// Told once; the next install request adds its own listener.
			DownloadCenter.getInstance().removeAppListener(this);
		}
	}

	private final DownloadTask task;
	private final ResultListener callback;
	private final JsCommand command;
	private final JSONObject result;
}
