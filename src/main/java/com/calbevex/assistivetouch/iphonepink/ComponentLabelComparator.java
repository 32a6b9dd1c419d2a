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
		char initialA = '\0';
		char initialB = '\0';
		try{
			ResolveInfo infoA = (ResolveInfo)a;
			CharSequence labelA = infoA.loadLabel(packageManager);
			// An empty label throws here. Each side has its own catch, which leaves that side's
			// character at '\0', so it sorts first.
			initialA = labelA.charAt(0);
		}
		catch(Exception exception) { }
		try{
			ResolveInfo infoB = (ResolveInfo)b;
			CharSequence labelB = infoB.loadLabel(packageManager);
			initialB = labelB.charAt(0);
		}
		catch(Exception exception) { }
		
		return initialA - initialB;
	}
}
