package com.calbevex.assistivetouch.iphonepink;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;

import com.calbevex.assistivetouch.providers.ThemeManager;
import com.calbevex.simpletools.common.util.IntentFactory;

final class ThemeItemLongClickListener
	implements android.widget.AdapterView.OnItemLongClickListener
{
	final ThemeListActivity activity;

	ThemeItemLongClickListener(ThemeListActivity themelistactivity)
	{
		activity = themelistactivity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		PackageInfo packageinfo = (PackageInfo)parent.getItemAtPosition(position);
		String s = packageinfo.packageName;
		ThemeManager.getInstance(activity.getApplicationContext());
		android.content.Context context = activity.getApplicationContext();
		// Only themes other than the active one and this app itself are offered for uninstall
		if(!ThemeManager.getThemePackage(context).equals(s) && !activity.getPackageName().equals(s))
		{
			Intent intent = IntentFactory.createUninstallIntent(packageinfo.packageName);
			// setFlags replaces any flags the factory set, leaving only NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
		// The long press is consumed, so releasing it does not also count as a tap.
		return true;
	}
}
