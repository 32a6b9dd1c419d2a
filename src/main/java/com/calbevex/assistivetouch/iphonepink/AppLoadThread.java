/*
 * Loads the application list off the UI thread through the activity's loadApplications, then posts
 * an AppListUpdater carrying the result back to the UI thread.
 */
package com.calbevex.assistivetouch.iphonepink;

import java.util.List;

final class AppLoadThread
	extends Thread
{
	final AppChooseActivity activity;

	AppLoadThread(AppChooseActivity appchooseactivity)
	{
		activity = appchooseactivity;
	}

	@Override
	public final void run()
	{
		List list = activity.loadApplications(activity.getApplicationContext());
		AppListUpdater updater = new AppListUpdater(this, list);
		activity.runOnUiThread(updater);
	}
}
