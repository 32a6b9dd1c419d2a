/*
 * Callback holding a detail URL: success loads that URL as the detail page, while failure shows
 * the error view and hides the web view without hiding the loading view.
 */
package com.norvania.dianjinweb.core;

import android.view.View;

import com.norvania.dianjinweb.web.DianjinWebAcitivity;

public final class UrlCallback implements Callback<Object> {
	final DianjinWebAcitivity activity;
	private final String url;

	public UrlCallback(DianjinWebAcitivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onError(ResultCode error) {
		activity.showError();
		DianjinWebAcitivity.getWebView(activity).setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onSuccess(Object result) {
		DianjinWebAcitivity.loadDetailPage(activity, this.url);
	}
}
