/*
 * Callback for the web activity's startup request: success loads the provider's home URL and then
 * runs the after-home step, while failure hides the loading view, shows the error view and makes
 * the web view invisible.
 */
package com.norvania.dianjinweb.core;

import android.view.View;

import com.norvania.dianjinweb.web.DianjinWebAcitivity;

public final class ActivityCallback implements Callback<Object> {
	final DianjinWebAcitivity activity;
	
	public ActivityCallback(DianjinWebAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ResultCode error) {
		activity.hideLoading();
		activity.showError();
		DianjinWebAcitivity.getWebView(activity).setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onSuccess(Object result) {
		DianjinWebAcitivity.loadPage(activity, ProviderFactory.getProviderCenter().getHomeUrl());
		DianjinWebAcitivity.afterHomeLoaded(activity);
	}
}
