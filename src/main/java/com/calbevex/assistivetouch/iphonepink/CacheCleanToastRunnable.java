/*
 * Logs the cache-clean flag and shows the clean-cache toast with the service's application
 * context, on the thread the observer posted it to.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.widget.Toast;

import com.calbevex.simpletools.common.util.Logger;

final class CacheCleanToastRunnable implements Runnable {
	final CacheCleanObserver owner;
	private final boolean succeeded;

	CacheCleanToastRunnable(CacheCleanObserver observer, boolean succeeded) {
		this.owner = observer;
		this.succeeded = succeeded;
	}

	public final void run() {
		Logger.debug("succeeded=" + this.succeeded);
		// The toast is the same whatever succeeded holds; the flag only reaches the log.
		Toast.makeText(this.owner.service.getApplicationContext(), R.string.succees_clean_cache, Toast.LENGTH_LONG).show();
	}
}
