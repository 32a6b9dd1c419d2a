/*
 * Runs on the UI thread once the launcher loader finishes, hiding the progress view, showing the
 * grid and filling it from the service's shared item list.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;

import com.calbevex.assistivetouch.adapter.ResolveInfoAdapter;

import java.util.ArrayList;

final class AppLauncherListUpdater
	implements Runnable
{
	final AppLauncherLoadThread loader;

	AppLauncherListUpdater(AppLauncherLoadThread applauncherloadthread)
	{
		loader = applauncherloadthread;
	}

	@Override
	public final void run()
	{
		loader.activity.findViewById(R.id.progress).setVisibility(View.GONE);
		loader.activity.gridView.setVisibility(View.VISIBLE);
		// The adapter receives a new list holding the same entries, not the service's list object
		// itself.
		ArrayList arraylist = new ArrayList();
		arraylist.addAll(EasyTouchService.items);
		loader.activity.gridView.setAdapter(new ResolveInfoAdapter(loader.activity, arraylist));
	}
}
