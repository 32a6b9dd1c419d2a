/*
 * Relative layout that gives an optional key listener the first look at every key event dispatched
 * to it.
 */
package com.calbevex.assistivetouch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class WindowView extends RelativeLayout {
	private OnKeyListener keyListener;

	public WindowView(Context context) {
		super(context);
	}

	public WindowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WindowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setKeyListener(OnKeyListener listener) {
		this.keyListener = listener;
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		// A true return consumes the event and skips normal dispatch; false or no listener falls
		// through. The listener sees both down and up events.
		if (this.keyListener != null && this.keyListener.onKey(this, event.getKeyCode(), event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
