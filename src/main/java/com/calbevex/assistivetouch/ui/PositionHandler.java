/*
 * Applies positions sent by SnapThread, taking window x from arg1 and y from arg2, on the thread
 * that owns this handler.
 */
package com.calbevex.assistivetouch.ui;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

final class PositionHandler extends Handler {
	final FloatImageButton button;

	PositionHandler(FloatImageButton floatImageButton) {
		this.button = floatImageButton;
	}

	public final void handleMessage(Message message) {
		int newX = message.arg1;
		int newY = message.arg2;
		WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) button.getLayoutParams();
		layoutParams.x = newX;
		layoutParams.y = newY;
		try {
			// A failure, for example when the button is no longer attached to the window manager,
			// is only logged.
			button.windowManager.updateViewLayout(button, layoutParams);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
}
