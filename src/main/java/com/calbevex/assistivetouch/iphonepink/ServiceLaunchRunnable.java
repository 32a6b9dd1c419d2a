/*
 * Starts an app's launch activity in a new task from the service context. If that fails, it posts
 * a toast runnable to the service handler, and a SecurityException gets its own message.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Intent;

/** 启动应用程序线程对象.<p>封装启动应用操作的Runnable对象.</p>*/
final class ServiceLaunchRunnable implements Runnable {
  final EasyTouchService service;
  private final String packageName;
  ServiceLaunchRunnable(EasyTouchService easyTouchService, String p) {
    service = easyTouchService;
    packageName = p;
  }
  @Override
  public final void run() {
    try {
      // getLaunchIntentForPackage returns null for a package with no launch activity. The addFlags
      // call then throws, and the generic branch shows the unknown-error toast.
      Intent myIntent = service.getPackageManager().getLaunchIntentForPackage(packageName);
      // NEW_TASK is required when an activity is started from a service context.
      myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      service.startActivity(myIntent);
      return;

    } catch (SecurityException se) {
      try {
        se.printStackTrace();
        service.handler.post(new SecurityToastRunnable(this));
        return;
      } catch (Exception e) {
        e.printStackTrace();
        return;
      }
      
    } catch (Exception e) {
      try {
        e.printStackTrace();
        service.handler.post(new LaunchErrorToastRunnable(this));
        return;
      } catch (Exception ex) {
        ex.printStackTrace();
        return;
      }
    }
  }
}
