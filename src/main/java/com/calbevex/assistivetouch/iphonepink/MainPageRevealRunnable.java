/*
 * Switches the service back to its main custom page when run. It works like PageRevealRunnable
 * with the page fixed to R.id.lay_main_custom.
 */
package com.calbevex.assistivetouch.iphonepink;

final class MainPageRevealRunnable
	implements Runnable
{
	final EasyTouchService service;

	MainPageRevealRunnable(EasyTouchService easytouchservice)
	{
		service = easytouchservice;
	}

	@Override
	public final void run()
	{
		// Any exception from switchPage is dropped and nothing is reported.
		try
		{
			service.switchPage(0, R.id.lay_main_custom);
			return;
		}
		catch(Exception exception)
		{
			return;
		}
	}
}
