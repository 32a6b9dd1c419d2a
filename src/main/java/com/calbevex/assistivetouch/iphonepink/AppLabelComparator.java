/*
 * Orders ApplicationInfo entries by the first character of their labels, loaded through the
 * activity's package manager.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Comparator;

final class AppLabelComparator
	implements Comparator
{
	final AppChooseActivity activity;

	AppLabelComparator(AppChooseActivity appchooseactivity)
	{
		activity = appchooseactivity;
	}

	@Override
	public final int compare(Object a, Object b)
	{
		PackageManager pm;
		ApplicationInfo applicationinfo;
		ApplicationInfo applicationinfo1;
		String name1;
		String name2;
		applicationinfo = (ApplicationInfo)a;
		applicationinfo1 = (ApplicationInfo)b;
		pm = activity.getPackageManager();
		
		name1 = applicationinfo.loadLabel(pm).toString();
		name2 = applicationinfo1.loadLabel(pm).toString();
		// Only first characters are compared, as char codes: 'C' (67) against 'c' (99) gives -32,
		// so uppercase sorts first, and labels sharing a first letter compare equal; an empty
		// label counts as '\0' and sorts before all others.
		return (name1.length() > 0 ? name1.charAt(0) : '\0') - (name2.length() > 0 ? name2.charAt(0) : '\0');
	}
}
