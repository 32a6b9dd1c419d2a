/*
 * Hides the service's floating button when run, through the static hideFloatButton helper, and
 * holds no state besides the service.
 */
package com.calbevex.assistivetouch.iphonepink;

/** 延时执行服务任务的Runnable对象. */
final class HideFloatButtonRunnable implements Runnable {
  final EasyTouchService service;
  HideFloatButtonRunnable(EasyTouchService serverService) {
    super();
    service = serverService;
  }
  @Override
  public final void run() {
    // The delay comes from whoever posts this runnable; it only forwards to the service.
    EasyTouchService.hideFloatButton(service);
  }
}
