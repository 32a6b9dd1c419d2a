/*
 * Saves the invert-colours checkbox state through SettingsHelper each time it changes, whether the
 * user or code changed it.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.widget.CompoundButton;

import com.calbevex.assistivetouch.providers.SettingsHelper;

/**
 * Holds the settings activity only for its application context.
 */
final class ScreenshotCheckedListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{
	final ScreentshotSetting activity;

	ScreenshotCheckedListener(ScreentshotSetting screentshotsetting)
	{
		activity = screentshotsetting;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		SettingsHelper.getInstance();
		SettingsHelper.setScreenInvertColor(activity.getApplicationContext(), flag);
	}
}
