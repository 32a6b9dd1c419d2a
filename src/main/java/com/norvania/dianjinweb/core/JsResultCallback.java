/*
 * Delivers action results back to the page: with a script name it calls that script with the
 * escaped JSON, otherwise it maps the REFRESH, BACK and REFRESH_DETAIL codes onto activity
 * operations.
 */
package com.norvania.dianjinweb.core;

import android.text.TextUtils;
import android.view.View;

import com.norvania.dianjinweb.web.DianjinWebAcitivity;

public final class JsResultCallback implements ResultListener {
	final DianjinWebAcitivity activity;
	
	public JsResultCallback(DianjinWebAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(JsCommand command, String json) {
		if (DianjinWebAcitivity.isClosed(activity)) {
			return;
		}
		String url = "javascript:" + command.script;
		if (!TextUtils.isEmpty(command.script)) {
			if (!TextUtils.isEmpty(json)) {
				// Backslash is escaped first so the backslashes added for quotes, newlines and the
				// two line separators are not doubled; a result of it's becomes it\'s inside the
				// single-quoted argument.
				url = url + "('" + json.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
						.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029") + "')";
			}
			if (command.actionCode == ActionType.SHOW_LIST.code
					&& TextUtils
							.equals(DianjinWebAcitivity.getWebView(activity).getUrl(), ProviderFactory.getProviderCenter().getHomeUrl())) {
				DianjinWebAcitivity.getWebView(activity).setVisibility(View.VISIBLE);
			}
			// No call is made while the view has no URL or shows an ignored URL.
			if (!(TextUtils.isEmpty(DianjinWebAcitivity.getWebView(activity).getUrl())
					|| DianjinWebAcitivity.isIgnoredUrl(DianjinWebAcitivity.getWebView(activity).getUrl()))) {
				DianjinWebAcitivity.getWebView(activity).loadUrl(url);
			}
		} else {
			if (command.actionCode == ActionType.REFRESH.code) {
				DianjinWebAcitivity.refresh(activity);
			} else if (command.actionCode == ActionType.BACK.code) {
				activity.finish();
			}
			
			if(command.actionCode == ActionType.REFRESH_DETAIL.code) {
				DianjinWebAcitivity.refreshDetail(activity, DianjinWebAcitivity.getDetailUrl(activity));
			}
		}
	}
}
