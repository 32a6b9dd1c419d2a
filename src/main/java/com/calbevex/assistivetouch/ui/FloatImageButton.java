/*
 * Floating button that lives directly in a WindowManager window. GestureListener turns its touch
 * stream into taps, long presses and drags, and a drag moves the window by updating its layout
 * params. Lifting the finger after a drag starts a SnapThread, which glides the button to the
 * nearest screen edge through PositionHandler. Its layout params must be
 * WindowManager.LayoutParams, or the casts here and in the helpers fail.
 */
package com.calbevex.assistivetouch.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageButton;

public class FloatImageButton extends ImageButton {
	/**
	 * Created with the constructing thread's looper, so positions posted by the background
	 * SnapThread are applied on that thread.
	 */
	Handler handler = new PositionHandler(this);
	DoubleTapListener doubleTapListener;
	LongPressListener longPressListener;
	SingleTapListener singleTapListener;
	WindowManager windowManager;
	private GestureDetector gestureDetector;
	/**
	 * Set by GestureListener.onScroll after a successful move and cleared on release, so only a
	 * drag, not a tap, triggers a snap.
	 */
	boolean dragged = false;

	public FloatImageButton(Context context) {
		super(context);
		initialize(context);
	}

	public FloatImageButton(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initialize(context);
	}

	public FloatImageButton(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		initialize(context);
	}

	private void snapToEdge(int left, int top) {
		new SnapThread(this, top, left).start();
	}

	private void initialize(Context context) {
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.gestureDetector = new GestureDetector(context, new GestureListener(this));
	}

	public final void snapToCurrentPosition() {
		WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();
		snapToEdge(layoutParams.x, layoutParams.y);
	}

	public final void setDoubleTapListener(DoubleTapListener listener) {
		this.doubleTapListener = listener;
	}

	public final void setLongPressListener(LongPressListener longPressListener) {
		this.longPressListener = longPressListener;
	}

	public final void setSingleTapListener(SingleTapListener singleTapListener) {
		this.singleTapListener = singleTapListener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			// A cancelled gesture ends like a lifted finger.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				setSelected(false);
				if (this.dragged) {
					this.dragged = false;
					snapToEdge((int) event.getRawX(), (int) event.getRawY());
					break;
				}
				break;
			default:
				setSelected(true);
				break;
		}
		return this.gestureDetector.onTouchEvent(event);
	}
}
