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
		// Clears any earlier setup before this dialog is configured.
		alertdialogbuilder.reset();
		alertdialogbuilder.setTitle(R.string.dialog_title_delete_screenshot);
		alertdialogbuilder.setMessage(R.string.dialog_message_delete_screenshot);
		// One listener handles both buttons and tells them apart by the button id.
		DeleteScreenshotDialogListener deletescreenshotdialoglistener = new DeleteScreenshotDialogListener(this);
		alertdialogbuilder.setPositiveButton(R.string.label_ok, deletescreenshotdialoglistener);
		// Cancel goes to the same listener, so its shared steps run on cancel too.
		alertdialogbuilder.setNegativeButton(deletescreenshotdialoglistener);
		alertdialogbuilder.create().show();
	}
}
