/*
 * Shows a short toast with the security-exception message. ServiceLaunchRunnable posts it to the
 * service handler when starting an app throws SecurityException.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.widget.Toast;

/** Toast显示启动失败信息(安全异常). */
final class SecurityToastRunnable implements Runnable {
  final ServiceLaunchRunnable parent;
  SecurityToastRunnable(ServiceLaunchRunnable launchRunnable) {
    parent = launchRunnable;
  }
  @Override
  public final void run() {
    Toast.makeText(parent.service.getApplicationContext(), parent.service.getString(R.string.error_security_exception), Toast.LENGTH_SHORT).show();
  }
}
