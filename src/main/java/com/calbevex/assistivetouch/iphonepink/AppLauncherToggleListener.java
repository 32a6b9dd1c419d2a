/*
 * Toggles whether a tapped launcher entry is hidden by keeping rows in the t_hide_app_launcher
 * table, keyed by package name and activity class name. A selected entry has its row deleted and
 * an unselected one gets a row inserted; then the entry's selected flag flips and the adapter
 * redraws. Each branch opens its own writable database, logs the affected count or new row id, and
 * closes the database.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.ComponentName;
import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.calbevex.assistivetouch.model.AppEntry;
import com.calbevex.assistivetouch.providers.SettingsDatabaseHelper;
import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.simpletools.common.util.Logger;

final class AppLauncherToggleListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final AppLauncherChooseActivity activity;

	AppLauncherToggleListener(AppLauncherChooseActivity applauncherchooseactivity)
	{
		activity = applauncherchooseactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// markChanged runs before the database write.
		AppLauncherChooseActivity.markChanged(activity);
		AppEntry appentry = (AppEntry)parent.getItemAtPosition(position);
		// The selected flag mirrors whether a hiding row exists: true deletes the row, false
		// inserts one, and the flip below keeps the flag matching the table.
		if(appentry.selected)
		{
			SettingsHelper.getInstance();
			android.content.Context context = activity.getApplicationContext();
			ComponentName componentname = new ComponentName(appentry.resolveInfo.activityInfo.packageName, appentry.resolveInfo.activityInfo.name);
			android.database.sqlite.SQLiteDatabase sqlitedatabase = (new SettingsDatabaseHelper(context)).getWritableDatabase();
			String as[] = new String[2];
			as[0] = componentname.getPackageName();
			as[1] = componentname.getClassName();
			StringBuilder sb = new StringBuilder();
			sb.append("delete data affected:");
			// delete returns the number of rows removed, so 0 means no row matched this package
			// and class.
			sb.append(sqlitedatabase.delete("t_hide_app_launcher", "package_name=? and component_name=?", as));
			Logger.log(sb.toString());
			sqlitedatabase.close();
		} else
		{
			SettingsHelper.getInstance();
			android.content.Context context1 = activity.getApplicationContext();
			ComponentName componentname1 = new ComponentName(appentry.resolveInfo.activityInfo.packageName, appentry.resolveInfo.activityInfo.name);
			android.database.sqlite.SQLiteDatabase sqlitedatabase1 = (new SettingsDatabaseHelper(context1)).getWritableDatabase();
			ContentValues contentvalues = new ContentValues();
			contentvalues.put("package_name", componentname1.getPackageName());
			contentvalues.put("component_name", componentname1.getClassName());
			StringBuilder stringbuilder = new StringBuilder();
			stringbuilder.append("insert one data id:");
			// insert returns the new row id, or -1 when the insert fails, and either value is only
			// logged; the flag flips below in both cases.
			stringbuilder.append(sqlitedatabase1.insert("t_hide_app_launcher", "", contentvalues));
			Logger.log(stringbuilder.toString());
			sqlitedatabase1.close();
		}
		// Flipped after the write so the next tap on the same entry takes the opposite branch.
		appentry.selected = !appentry.selected;
		((BaseAdapter)parent.getAdapter()).notifyDataSetChanged();
	}
}
