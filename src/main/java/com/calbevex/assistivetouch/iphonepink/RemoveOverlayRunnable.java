/*
 * Runnable that removes the service's panelView from its window manager and ignores any exception,
 * such as the view not being attached.
 */
package com.calbevex.assistivetouch.iphonepink;

final class RemoveOverlayRunnable implements Runnable {
	final EasyTouchService service;

	RemoveOverlayRunnable(EasyTouchService easyTouchService) {
		this.service = easyTouchService;
	}

	@Override
	public void run() {
		try {
			service.windowManager.removeView(this.service.panelView);
		} catch (Exception e) {
		}
	}
}
