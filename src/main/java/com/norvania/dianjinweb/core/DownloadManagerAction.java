/*
 * Handles the DOWNLOAD_MANAGER code by starting the DianJinDownloadManager activity; with a null
 * context it does nothing, and it never calls the result listener.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.content.Intent;

import com.norvania.dianjinweb.downloadmanager.DianJinDownloadManager;

public class DownloadManagerAction extends ResultHandler {

	@Override
	protected final void process(Context context, JsCommand command,
			ResultListener callback, Object param) {
		if (context != null) {
			Intent intent = new Intent(context, DianJinDownloadManager.class);
			context.startActivity(intent);
		}
	}

}
