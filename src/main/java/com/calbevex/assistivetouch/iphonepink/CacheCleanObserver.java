package com.calbevex.assistivetouch.iphonepink;

final class CacheCleanObserver extends android.a.a.b {
	final EasyTouchService service;

	CacheCleanObserver(EasyTouchService easyTouchService) {
		this.service = easyTouchService;
	}

	@Override
	public final void a(boolean succeeded) {
		this.service.handler.post(new CacheCleanToastRunnable(this, succeeded));
	}
}
