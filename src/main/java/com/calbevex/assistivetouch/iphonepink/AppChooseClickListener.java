/*
 * Handles a tap in the app-choosing list and stores the tapped application's package name in a
 * place chosen by the "request" extra of the activity's launching intent. The favorite branch
 * saves the name into a numbered slot through SettingsHelper, closes the activity and broadcasts
 * the open-touch action with the favorites panel id. The other branch writes the name to the
 * config preferences and closes.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.AdapterView;

import com.calbevex.assistivetouch.providers.SettingsHelper;

final class AppChooseClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final AppChooseActivity activity;

	AppChooseClickListener(AppChooseActivity appchooseactivity)
	{
		activity = appchooseactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
	{
		// Without a "request" extra the default -1 matches neither branch, so the tap does nothing
		// and the activity stays open.
		int request = activity.getIntent().getIntExtra("request", -1);
		// 1001: choose a favorite app, 1002: choose the app for the time item
		if(request == 1001)
		{
			ApplicationInfo applicationinfo = (ApplicationInfo)adapterview.getItemAtPosition(position);
			// The slot defaults to 0 when the intent carries no "index" extra.
			int slot = activity.getIntent().getIntExtra("index", 0);
			SettingsHelper.getInstance();
			SettingsHelper.saveFavorite(activity.getApplicationContext(), slot, applicationinfo.packageName);
			activity.finish();
			Intent intent = new Intent(EasyTouchService.openTouchAction);
			// The panel id tells the receiver of the broadcast which panel to open, here the
			// favorites layout.
			intent.putExtra("panel_id", R.id.lay_favor);
			activity.sendBroadcast(intent);
		} else
		if(request == 1002)
        {
            ApplicationInfo applicationinfo = (ApplicationInfo)adapterview.getItemAtPosition(position);
            android.content.SharedPreferences sharedpreferences = activity.getSharedPreferences("config", android.content.Context.MODE_PRIVATE);
            sharedpreferences.edit().putString("time_app_package_name", applicationinfo.packageName).commit();
            activity.finish();
		}
	}
}
