package com.calbevex.assistivetouch.iphonepink;

final class ConnectionCallback extends android.a.a.PackageDataObserverStub {
	final EasyTouchService service;

	ConnectionCallback(EasyTouchService easyTouchService) {
		this.service = easyTouchService;
	}

	@Override
	public final void onComplete(boolean succeeded) {
		this.service.handler.post(new ConnectionStateRunnable(this, succeeded));
	}
}
