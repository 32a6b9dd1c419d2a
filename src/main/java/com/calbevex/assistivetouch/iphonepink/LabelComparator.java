package com.calbevex.assistivetouch.iphonepink;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

/** 按应用名称首字母比较. */
final class LabelComparator implements Comparator {
  final AppListLoaderThread owner;

  PackageManager packageManager;

  LabelComparator(AppListLoaderThread appListLoaderThread) {
    super();
    owner = appListLoaderThread;
    packageManager = owner.service.getPackageManager();
  }
  @Override
  public final int compare(Object lhs, Object rhs) {
    // Only first characters are compared, by UTF-16 value, so labels sharing a first character
    // compare equal. A label that is empty or fails to load counts as '\0' on its own side.
    char rhsFirst = '\0';
    char lhsFirst = '\0';
    try {
      lhsFirst = ((ResolveInfo) lhs).loadLabel(packageManager).charAt(0);
    } catch (Exception e) {
    }
    try {
      rhsFirst = ((ResolveInfo) rhs).loadLabel(packageManager).charAt(0);
    } catch (Exception e) {
    }
    // Char subtraction stays within -65535 to 65535, so it cannot overflow.
    return lhsFirst - rhsFirst;
  }
}
