/*
 * Finishes the custom-action activity when its attached view is clicked; nothing is saved or
 * changed.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;

final class CustomActionCloseListener
	implements android.view.View.OnClickListener
{
	final CustomActionActivity activity;

	CustomActionCloseListener(CustomActionActivity customactionactivity)
	{
		activity = customactionactivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
