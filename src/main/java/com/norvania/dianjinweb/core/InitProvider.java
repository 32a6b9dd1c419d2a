/*
 * Loads the SDK's cached state at startup: download tasks, then the installed-app cache, then the
 * balance store. Each is loaded only if it is not already loaded. Every method synchronizes on the
 * provider instance, so concurrent initAll calls run one after another.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import java.util.List;

public class InitProvider extends ProviderBase{

	private synchronized void loadInstalledApps(Context context) {
		List userApps = InstalledAppCache.getInstance().loadUserApps(
				context);
		// A null or empty cached list counts as not loaded and triggers a fresh init.
		if ((userApps == null) || (userApps.isEmpty()))
			InstalledAppCache.getInstance().init(context);
	}

	private synchronized void restoreDownloads(Context context) {
		if (!DownloadCenter.getInstance().isLoaded())
			DownloadCenter.getInstance().restoreTasks(context);
	}

	private synchronized void loadBalance(Context context) {
		if (BalanceStore.getInstance().getProperties() == null)
			BalanceStore.getInstance().load(context);
	}

	public final synchronized void initAll(Context context) {
		restoreDownloads(context);
		loadInstalledApps(context);
		loadBalance(context);
	}
}
