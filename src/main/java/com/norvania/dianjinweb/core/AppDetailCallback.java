/*
 * Success of the first step starts requestAppAction for the task's id and wraps the caller's
 * callback in ForwardingCallback, so the caller sees either the detail error or the action's
 * outcome.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

/**
 * Chains the detail request to an action request. A detail error goes straight to the caller's
 * callback.
 */
final class AppDetailCallback implements Callback<Object> {
	final AppListProvider provider;

	private final Context context;

	private final DownloadTask task;

	/**
	 * Raw Callback type; it receives the final outcome of the chain.
	 */
	private final Callback delegate;

	AppDetailCallback(AppListProvider provider, Context context,
			DownloadTask downloadTask, Callback callback) {
		this.provider = provider;
		this.context = context;
		this.task = downloadTask;
		this.delegate = callback;
	}

	@Override
	public final void onError(ResultCode resultCode) {
		this.delegate.onError(resultCode);
	}

	@Override
	public final void onSuccess(Object result) {
		// The detail result is not used. ForwardingCallback receives the outcome of the action
		// request.
		ApiRequests.requestAppAction(context, task.id, new ForwardingCallback(this, this.delegate));
	}
}
