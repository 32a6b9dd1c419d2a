/*
 * Runs on the UI thread with the application list loaded by AppLoadThread, swapping the progress
 * view for the list view and binding a new ApplicationAdapter over that list.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;

import com.calbevex.assistivetouch.adapter.ApplicationAdapter;

import java.util.List;

final class AppListUpdater
	implements Runnable
{
	final AppLoadThread loader;
	/**
	 * Loaded off the UI thread and handed over as is; this class only reads it.
	 */
	private final List list;

	AppListUpdater(AppLoadThread apploadthread, List list)
	{
		loader = apploadthread;
		this.list = list;
	}

	@Override
	public final void run()
	{
		loader.activity.findViewById(R.id.progress).setVisibility(View.GONE);
		loader.activity.listView.setVisibility(View.VISIBLE);
		ApplicationAdapter applicationadapter = new ApplicationAdapter(list);
		loader.activity.listView.setAdapter(applicationadapter);
	}
}
