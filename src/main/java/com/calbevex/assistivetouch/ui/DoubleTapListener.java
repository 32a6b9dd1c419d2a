/*
 * Callback that GestureListener invokes when the floating button registers a double tap.
 */
package com.calbevex.assistivetouch.ui;

public abstract interface DoubleTapListener {
	public abstract void onDoubleTap();
}
