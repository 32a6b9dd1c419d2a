/*
 * Receives the cache-clean result, often on a Binder thread, and posts it to the service's handler
 * so the toast is shown on that handler's thread.
 */
package com.calbevex.assistivetouch.iphonepink;

final class CacheCleanObserver extends android.a.a.PackageDataObserverStub {
	final EasyTouchService service;

	CacheCleanObserver(EasyTouchService easyTouchService) {
		this.service = easyTouchService;
	}

	@Override
	public final void onComplete(boolean succeeded) {
		this.service.handler.post(new CacheCleanToastRunnable(this, succeeded));
	}
}
