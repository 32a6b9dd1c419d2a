/*
 * Launches the app entry tapped in the launcher grid by its package and activity name, then
 * reports RESULT_OK and closes the activity.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calbevex.assistivetouch.model.AppEntry;

final class AppLauncherClickListener
	implements AdapterView.OnItemClickListener
{
	final AppLauncherActivity activity;

	AppLauncherClickListener(AppLauncherActivity applauncheractivity)
	{
		activity = applauncheractivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		try
		{
			AppEntry appentry = (AppEntry)adapterview.getItemAtPosition(i);
			Intent intent = new Intent();
			// The component comes from the entry's ResolveInfo, so the exact listed activity is
			// started.
			intent.setComponent(new ComponentName(appentry.resolveInfo.activityInfo.packageName, appentry.resolveInfo.activityInfo.name));
			activity.startActivity(intent);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;
		}
		catch(SecurityException securityexception)
		{
			// A SecurityException shows its own launcher message and returns; any other exception
			// falls through to the generic toast at the end.
			securityexception.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_security_exception_launcher), Toast.LENGTH_LONG).show();
			return;
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		// Reached only after a non-security exception, since the success and security paths both
		// return first.
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_starting_activity_unknow), Toast.LENGTH_LONG).show();
	}
}
