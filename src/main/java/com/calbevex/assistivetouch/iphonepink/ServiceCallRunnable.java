package com.calbevex.assistivetouch.iphonepink;

final class ServiceCallRunnable implements Runnable {
	private final int value;
	final EasyTouchService service;

	ServiceCallRunnable(EasyTouchService easyTouchService, int value) {
		this.service = easyTouchService;
		this.value = value;
	}

	@Override
	public void run() {
		try {
			service.switchPage(0, this.value);
		} catch (Exception e) {
		}
	}
}
