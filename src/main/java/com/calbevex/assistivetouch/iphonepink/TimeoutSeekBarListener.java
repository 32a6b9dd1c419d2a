/*
 * Turns the panel's seek bar position into a screen-off timeout, shows it in the panel text and
 * writes it to the system screen_off_timeout setting.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.widget.SeekBar;
import android.widget.TextView;

final class TimeoutSeekBarListener
	implements android.widget.SeekBar.OnSeekBarChangeListener
{
	final EasyTouchService service;

	TimeoutSeekBarListener(EasyTouchService easytouchservice)
	{
		service = easytouchservice;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
	{
		// Changes made by code are ignored, so setting the bar's position programmatically does
		// not rewrite the system setting.
		if(!fromUser) return;
		// Each step doubles the timeout, starting at 15 seconds
		int timeout = 15000;
		for(int step = 0; step < progress; step++){
			timeout *= 2;
		}
		// A minute or more shows whole minutes: progress 2 gives 60000 ms, shown as 1, and
		// progress 3 gives 120000, shown as 2; progress 1 gives 30000, shown as 30 seconds.
		if(timeout >= 60000)
		{
			Object aobj[] = new Object[1];
			aobj[0] = Integer.valueOf(timeout / 60000);
			((TextView)service.panelView.findViewById(R.id.tv_screen_timeout)).setText(service.getString(R.string.screen_timeout_minutes, aobj));
		} else
		{
			Object aobj1[] = new Object[1];
			aobj1[0] = Integer.valueOf(timeout / 1000);
			((TextView)service.panelView.findViewById(R.id.tv_screen_timeout)).setText(service.getString(R.string.screen_timeout_second, aobj1));
		}
		// Writing this system setting needs the WRITE_SETTINGS permission; without it the platform
		// throws.
		android.provider.Settings.System.putInt(service.getApplicationContext().getContentResolver(), "screen_off_timeout", timeout);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar)
	{
	}
}
