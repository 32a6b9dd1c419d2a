/*
 * Copies two bundled assets into the service's private files directory: admob_p.apk under its own
 * name, and a jar chosen by API level that is always saved as admob.jar.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Build;

import com.calbevex.simpletools.common.util.FileUtils;

import java.io.IOException;

/** 插件拷贝线程.<p>拷贝用于广告功能的辅助类.</p>*/
final class AssetCopyThread extends Thread {
  final EasyTouchService service;
  AssetCopyThread(EasyTouchService service) {
    super();
    this.service = service;
  }
  @Override
  public final void run() {
    try {
      String apkFile = new StringBuilder(String.valueOf(service.getFilesDir().getAbsolutePath())).append("/admob_p.apk").toString();
      FileUtils.copyToFile(service.getAssets().open("admob_p.apk"), apkFile);
      // API 16 and up takes admob_jb.jar and older devices take admob.jar; both are written to the
      // same target name.
      String jarFile = Build.VERSION.SDK_INT >= 16 ? "admob_jb.jar" : "admob.jar";
      String file = new StringBuilder(String.valueOf(service.getFilesDir().getAbsolutePath())).append("/admob.jar").toString();
      FileUtils.copyToFile(service.getAssets().open(jarFile), file);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
