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
			ResolveInfo componentinfo1 = (ResolveInfo)b;
			CharSequence s = componentinfo.loadLabel(packageManager);
			// An empty label throws here. The catch leaves any unread character at '\0', so that
			// side sorts first.
			c = s.charAt(0);
			CharSequence s1 = componentinfo1.loadLabel(packageManager);
			c1 = s1.charAt(0);
		}
		catch(Exception exception) { }
		
		return c - c1;
	}
}
