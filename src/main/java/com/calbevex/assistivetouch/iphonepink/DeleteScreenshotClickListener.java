/*
 * Asks the user, through a confirm dialog, whether the screenshot preview looks right, with one
 * DeleteScreenshotDialogListener answering both buttons.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;

import com.calbevex.simpletools.common.dialog.AlertDialogBuilder;

final class DeleteScreenshotClickListener
	implements android.view.View.OnClickListener
{
	final ScreenshotPreviewActivity activity;

	DeleteScreenshotClickListener(ScreenshotPreviewActivity screenshotpreviewactivity)
	{
		activity = screenshotpreviewactivity;
	}

	@Override
	public final void onClick(View view)
	{
		AlertDialogBuilder alertdialogbuilder = new AlertDialogBuilder(activity);
		// Gives the dialog the default look before it is configured.
		alertdialogbuilder.applyDefaultStyle();
		alertdialogbuilder.setTitle(R.string.title_screenshot_preview_dialog);
		alertdialogbuilder.setMessage(R.string.msg_screenshot_preview_dialog);
		// The shared listener tells the buttons apart by its which argument: positive keeps the
		// screenshot and closes, anything else toggles colour inversion.
		DeleteScreenshotDialogListener deletescreenshotdialoglistener = new DeleteScreenshotDialogListener(this);
		alertdialogbuilder.setPositiveButton(R.string.correct, deletescreenshotdialoglistener);
		alertdialogbuilder.setNegativeButton(deletescreenshotdialoglistener);
		alertdialogbuilder.create().show();
	}
}
