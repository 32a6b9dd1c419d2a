/*
 * Applies the tapped theme package: the adapter marks that position selected, ThemeManager stores
 * the package name, and the service is restarted.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;

import com.calbevex.assistivetouch.adapter.AppPackageAdapter;
import com.calbevex.assistivetouch.providers.ThemeManager;

final class ThemeItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final ThemeListActivity activity;

	ThemeItemClickListener(ThemeListActivity themelistactivity)
	{
		activity = themelistactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		AppPackageAdapter apppackageadapter = (AppPackageAdapter)parent.getAdapter();
		apppackageadapter.setSelectedPosition(position);
		String s = ((PackageInfo)parent.getItemAtPosition(position)).packageName;
		ThemeManager.getInstance(activity.getApplicationContext()).setThemePackage(activity.getApplicationContext(), s);
		// Restarted after the package name is stored, so the service reads the new theme when it
		// starts again.
		EasyTouchService.restartService(activity.getApplicationContext());
	}
}
