/*
 * Callback that GestureListener invokes when the floating button registers a long press.
 */
package com.calbevex.assistivetouch.ui;

public abstract interface LongPressListener {
	public abstract void onLongPress();
}
