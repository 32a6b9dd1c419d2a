/*
 * Background thread that polls every 30 ms until the service's running flag is set, then posts an
 * AppLauncherListUpdater to the activity's UI thread.
 */
package com.calbevex.assistivetouch.iphonepink;

final class AppLauncherLoadThread
	extends Thread
{
	final AppLauncherActivity activity;

	AppLauncherLoadThread(AppLauncherActivity applauncheractivity)
	{
		activity = applauncheractivity;
	}

	@Override
	public final void run()
	{
		do
		{
			if(EasyTouchService.running)
				break;
			try
			{
				Thread.sleep(30L);
			}
			catch(InterruptedException interruptedexception)
			{
				// An interrupt is only printed; the loop keeps polling until the flag is set.
				interruptedexception.printStackTrace();
			}
		} while(true);
		AppLauncherListUpdater applauncherlistupdater = new AppLauncherListUpdater(this);
		activity.runOnUiThread(applauncherlistupdater);
	}
}
