/*
 * Rebuilds the service's shared app list on a background thread. It clears EasyTouchService.items,
 * fetches the launcher activities and sorts them by the first character of their labels with
 * LabelComparator. Activities in the saved hidden list are dropped, and the rest are published as
 * a new AppEntry list. The static running flag is false while the list is being built and true
 * once items holds the new list.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.calbevex.assistivetouch.model.AppEntry;
import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.assistivetouch.util.PinyinHelper;
import com.calbevex.assistivetouch.util.TextConverter;
import com.calbevex.simpletools.common.util.IntentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** 应用加载线程对象. */
final class AppListLoaderThread extends Thread {
  final EasyTouchService service;
  AppListLoaderThread(EasyTouchService easyTouchService) {
    super();
    service = easyTouchService;
  }
  @Override
  public final void run() {
    // Cleared first, so readers of the running flag treat the list as not ready until the new one
    // is assigned.
    EasyTouchService.running = false;

    // The old list is emptied and dropped before loading, so items stays null from here until the
    // final assignment.
    if (EasyTouchService.items != null) {
      EasyTouchService.items.clear();
      EasyTouchService.items = null;
    }
    
    List<ResolveInfo> packages = IntentFactory.getLauncherActivities(service.getApplicationContext());
    final Comparator<ResolveInfo> comparator = new LabelComparator(this);
    Collections.sort(packages, comparator);
    SettingsHelper.getInstance();
    List<ComponentName> hiddenApps = SettingsHelper.loadHiddenApps(service.getApplicationContext());
    List<AppEntry> tmp = new ArrayList<AppEntry>();
    PackageManager packageManager = service.getPackageManager();

    for (ResolveInfo info : packages) {
      boolean hidden = false;
      //已经隐藏
      for (ComponentName name : hiddenApps) {
        // An activity is hidden only when both its package and class name match, so other
        // activities from the same package stay listed.
        if (name.getPackageName().equals(info.activityInfo.packageName)
          && name.getClassName().equals(info.activityInfo.name)) {
          hidden = true;
          break;
        }
      }
      if(hidden) {
        continue;
      }

      AppEntry appEntry = new AppEntry();
      appEntry.resolveInfo = info;
      String label = info.loadLabel(packageManager).toString().trim();
      appEntry.label = label;
      // The label is converted, reduced to its initials and lowercased, and that string goes into
      // packageName.
      String spell = TextConverter.convert(label);
      String pinyin = PinyinHelper.toInitials(spell);
      pinyin = pinyin.toLowerCase();
      appEntry.packageName = pinyin;
      tmp.add(appEntry);
    }

    // Assigned only after the loop, so the static list is swapped in one step, and running is set
    // true after that.
    EasyTouchService.items = tmp;
    EasyTouchService.running = true;
 
  }
  
}
