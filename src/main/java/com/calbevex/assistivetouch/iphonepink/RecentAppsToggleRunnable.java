/*
 * Toggles the system recent-apps screen when run. It goes through ServiceController's static
 * toggleRecentApps, which reaches the status bar service by reflection.
 */
package com.calbevex.assistivetouch.iphonepink;

import com.calbevex.assistivetouch.providers.ServiceController;

/** 在服务中调用ServiceController操作的Runnable对象. */
final class RecentAppsToggleRunnable implements Runnable {
  final EasyTouchService service;
  RecentAppsToggleRunnable(EasyTouchService serverService) {
    super();
    service = serverService;
  }
  @Override
  public final void run() {
    // Any exception is swallowed, so a failure here shows nothing to the user.
    try {
      ServiceController.getInstance();
      service.getApplicationContext();
      ServiceController.toggleRecentApps();
    } catch (Exception e) {
    }
  }
}
