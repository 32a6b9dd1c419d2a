/*
 * Closes the launcher-choosing activity when its attached view is clicked, with no other state
 * change.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;

final class AppLauncherCloseListener
	implements android.view.View.OnClickListener
{
	final AppLauncherChooseActivity activity;

	AppLauncherCloseListener(AppLauncherChooseActivity applauncherchooseactivity)
	{
		activity = applauncherchooseactivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
