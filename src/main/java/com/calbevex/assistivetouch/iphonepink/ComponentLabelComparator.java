package com.calbevex.assistivetouch.iphonepink;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

final class ComponentLabelComparator
	implements Comparator
{
	final AppLauncherChooseActivity activity;
	 /**
	  * Fetched once in the constructor and reused for every comparison.
	  */
	 PackageManager packageManager;

	 ComponentLabelComparator(AppLauncherChooseActivity applauncherchooseactivity)
	{
		activity = applauncherchooseactivity;
		packageManager = activity.getPackageManager();
	}

	@Override
	public final int compare(Object a, Object b)
	{
		char c = '\0';
		char c1 = '\0';
		try{
			ResolveInfo componentinfo = (ResolveInfo)a;
			CharSequence s = componentinfo.loadLabel(packageManager);
			// An empty label throws here. Each side has its own catch, which leaves that side's
			// character at '\0', so it sorts first.
			c = s.charAt(0);
		}
		catch(Exception exception) { }
		try{
			ResolveInfo componentinfo1 = (ResolveInfo)b;
			CharSequence s1 = componentinfo1.loadLabel(packageManager);
			c1 = s1.charAt(0);
		}
		catch(Exception exception) { }
		
		return c - c1;
	}
}
