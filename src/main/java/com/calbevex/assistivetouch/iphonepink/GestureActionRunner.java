/*
 * Builds a new RecentAppsPanel for the service on every execute call and shows it; no panel is
 * kept between calls.
 */
package com.calbevex.assistivetouch.iphonepink;

/**
 * Gesture action 3: opens the recent-apps overlay over the current screen.
 */
final class GestureActionRunner {
	final EasyTouchService service;

	GestureActionRunner(EasyTouchService service) {
		this.service = service;
	}

	final void execute() {
		new RecentAppsPanel(service).showOverlay();
	}
}
