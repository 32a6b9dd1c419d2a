/*
 * Gesture callbacks for one FloatImageButton: taps and long presses go to its optional listeners,
 * and scrolls move the button's window so it follows the finger.
 */
package com.calbevex.assistivetouch.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final FloatImageButton button;

	GestureListener(FloatImageButton floatImageButton) {
		this.button = floatImageButton;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		if (this.button.doubleTapListener != null) {
			this.button.doubleTapListener.onDoubleTap();
		}
		return super.onDoubleTap(event);
	}

	@Override
	public final void onLongPress(MotionEvent event) {
		if (this.button.longPressListener != null) {
			this.button.longPressListener.onLongPress();
		}
	}

	@Override
	public final boolean onScroll(MotionEvent event, MotionEvent event2, float v, float v2) {
		// Places the button so the finger sits at its horizontal centre and bottom edge: with a
		// 120×120 button and the finger at raw (500, 800), x becomes 440 and y 680.
		WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.button.getLayoutParams();
		int rawX = (int) (event2.getRawX() - ((float) (layoutParams.width / 2)));
		int rawY = (int) (event2.getRawY() - ((float) layoutParams.height));
		layoutParams.x = rawX;
		layoutParams.y = rawY;
		try {
			this.button.windowManager.updateViewLayout(this.button, layoutParams);
			this.button.dragged = true;
			// Returns true once moved; if the update throws, the previous dragged value is
			// returned, so a failed first scroll reports false.
			return this.button.dragged;
		} catch (Exception e) {
			e.printStackTrace();
			return this.button.dragged;
		}
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		if (this.button.singleTapListener != null) {
			this.button.singleTapListener.onSingleTap();
		}
		return super.onSingleTapConfirmed(event);
	}
}
