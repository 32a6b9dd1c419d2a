/*
 * Acts on the answer to the screenshot confirm dialog, reaching the preview activity through the
 * click listener that built the dialog.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.calbevex.assistivetouch.providers.SettingsHelper;

final class DeleteScreenshotDialogListener
	implements android.content.DialogInterface.OnClickListener
{
	final DeleteScreenshotClickListener parent;
	DeleteScreenshotDialogListener(DeleteScreenshotClickListener deletescreenshotclicklistener)
	{
		parent = deletescreenshotclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if(which == DialogInterface.BUTTON_POSITIVE)
		{
			// The positive answer shows a message that includes the activity's filePath, then
			// closes the preview.
			Toast.makeText(parent.activity.getApplicationContext(), parent.activity.getString(R.string.screenshot_saved_at_n, parent.activity.filePath), Toast.LENGTH_LONG).show();
			parent.activity.finish();
		}
		// Cancel means the colours are wrong: the invert setting switches and its message shows.
		else
		{
			Context context = parent.activity.getApplicationContext();
			SettingsHelper.getInstance();
			// Reads the current setting and writes its opposite, so each further cancel flips it
			// again; the preview stays open.
			SettingsHelper.setScreenInvertColor(context, !SettingsHelper.isScreenInvertColor(context));
			Toast.makeText(parent.activity, R.string.msg_invert_colors_effective, Toast.LENGTH_LONG).show();
		}
	}
}
