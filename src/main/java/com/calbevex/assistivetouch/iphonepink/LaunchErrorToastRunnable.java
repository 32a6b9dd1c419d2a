/*
 * Shows a short toast with the generic launch-failure message. ServiceLaunchRunnable posts it to
 * the service handler when starting an app throws anything other than SecurityException.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.widget.Toast;

/** Toast显示启动失败信息(其他异常). */
final class LaunchErrorToastRunnable implements Runnable {
  final ServiceLaunchRunnable parent;
  LaunchErrorToastRunnable(ServiceLaunchRunnable launchRunnable) {
    parent = launchRunnable;
  }
  @Override
  public final void run() {
    Toast.makeText(parent.service.getApplicationContext(), parent.service.getString(R.string.error_starting_activity_unknow), Toast.LENGTH_SHORT).show();
  }
}
