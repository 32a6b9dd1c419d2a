/*
 * A one-method callback an implementer supplies to be told of a single tap.
 */
package com.calbevex.assistivetouch.ui;

public abstract interface SingleTapListener {
	public abstract void onSingleTap();
}
