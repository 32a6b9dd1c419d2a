/*
 * Relaunches the recent task tapped in the overlay grid from the task's base intent, started by
 * the service, and hides the overlay on success.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class RecentTaskClickListener
	implements AdapterView.OnItemClickListener
{
    final RecentAppsPanel panel;

    RecentTaskClickListener(RecentAppsPanel recentappspanel)
    {
        panel = recentappspanel;
    }

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ActivityManager.RecentTaskInfo recenttaskinfo = (ActivityManager.RecentTaskInfo)parent.getItemAtPosition(position);
        Intent intent = recenttaskinfo.baseIntent;
        try {
            // NEW_TASK is required to start an activity from a service context; the flag is added
            // to the task's own base intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			panel.service.startActivity(intent);
			// Hidden only after startActivity returns, so a thrown exception leaves the overlay
			// open.
			panel.hideOverlay();
        } catch(SecurityException e) {
            e.printStackTrace();
			try {
                PackageManager pm = panel.service.getPackageManager();
                // After a SecurityException the intent is resolved to its package and that
                // package's launch intent is started instead, without hiding the overlay; if
                // nothing resolves, nothing starts and no message shows.
                ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
                if(resolveInfo != null && resolveInfo.activityInfo != null) {
                    // A package with no launch intent gives null here, and the exception that
                    // follows ends in the same error toast as the outer catch.
                    Intent launchIntent = pm.getLaunchIntentForPackage(resolveInfo.activityInfo.packageName);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    panel.service.startActivity(launchIntent);
                }
            } catch(Exception e2) {
				e2.printStackTrace();
				Toast.makeText(panel.service.getApplicationContext(), panel.service.getString(R.string.error_security_exception), Toast.LENGTH_LONG).show();
			}
        } catch(Exception e) {
            e.printStackTrace();
			Toast.makeText(panel.service.getApplicationContext(), panel.service.getString(R.string.error_security_exception), Toast.LENGTH_LONG).show();
		}
    }
}
