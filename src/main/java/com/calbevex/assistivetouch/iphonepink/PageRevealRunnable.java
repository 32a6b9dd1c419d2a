/*
 * Switches the service to the page given at construction when run, passing 0 as switchPage's first
 * argument; any exception is ignored.
 */
package com.calbevex.assistivetouch.iphonepink;

final class PageRevealRunnable implements Runnable {
	private final int pageId;
	final EasyTouchService service;

	PageRevealRunnable(EasyTouchService easyTouchService, int pageId) {
		this.service = easyTouchService;
		this.pageId = pageId;
	}

	@Override
	public void run() {
		try {
			service.switchPage(0, this.pageId);
		} catch (Exception e) {
		}
	}
}
