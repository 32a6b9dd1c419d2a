package com.calbevex.assistivetouch.iphonepink;

final class PanelShowRunnable2
	implements Runnable
{
	final EasyTouchService service;

	PanelShowRunnable2(EasyTouchService easytouchservice)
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
