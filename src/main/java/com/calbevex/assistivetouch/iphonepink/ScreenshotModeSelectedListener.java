/*
 * Saves the screenshot mode chosen in the spinner as its position 0, 1 or 2, and shows the
 * invert-colours row only for mode 0.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;
import android.widget.AdapterView;

import com.calbevex.assistivetouch.providers.SettingsHelper;

final class ScreenshotModeSelectedListener
	implements android.widget.AdapterView.OnItemSelectedListener
{
	final ScreentshotSetting activity;

	ScreenshotModeSelectedListener(ScreentshotSetting screentshotsetting)
	{
		activity = screentshotsetting;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		switch(position)
		{
		// Positions other than 0 to 2 save nothing and leave the row as it was.
		default:
			break;

		case 0:
			SettingsHelper.getInstance();
			SettingsHelper.setScreenshotMode(activity.getApplicationContext(), 0);
			// The invert-colours row is offered only in mode 0; modes 1 and 2 hide it.
			activity.findViewById(R.id.lay_invert_colors).setVisibility(View.VISIBLE);
			break;

		case 1:
			SettingsHelper.getInstance();
			SettingsHelper.setScreenshotMode(activity.getApplicationContext(), 1);
			activity.findViewById(R.id.lay_invert_colors).setVisibility(View.GONE);
			break;

		case 2:
			SettingsHelper.getInstance();
			SettingsHelper.setScreenshotMode(activity.getApplicationContext(), 2);
			activity.findViewById(R.id.lay_invert_colors).setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview)
	{
	}
}
