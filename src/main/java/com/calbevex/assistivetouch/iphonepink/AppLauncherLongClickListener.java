/*
 * Turns a long press in the launcher list into an uninstall request for the pressed entry's
 * package. IntentFactory builds the intent, and the launcher activity starts it.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;
import android.widget.AdapterView;

import com.calbevex.assistivetouch.model.AppEntry;
import com.calbevex.simpletools.common.util.IntentFactory;

/**
 * A long press on an app in the launcher asks the system to uninstall it.
 */
final class AppLauncherLongClickListener
	implements AdapterView.OnItemLongClickListener
{
	final AppLauncherActivity activity;

	AppLauncherLongClickListener(AppLauncherActivity applauncheractivity)
	{
		activity = applauncheractivity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The adapter's items must be AppEntry objects; any other type throws ClassCastException.
		AppEntry appentry = (AppEntry)parent.getItemAtPosition(position);
		activity.startActivity(IntentFactory.createUninstallIntent(appentry.resolveInfo.activityInfo.packageName));
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
