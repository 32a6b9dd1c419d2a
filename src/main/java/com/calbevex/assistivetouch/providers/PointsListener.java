/*
 * Turns the Dianjin spend callback into a message on the handler passed in at construction, so the
 * result is handled on that handler's thread.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norvania.dianjinweb.callback.ResultCallback;

/**
 * Reports a Dianjin spend result: what 11 on success, -11 on failure with the code in arg1.
 */
final class PointsListener implements ResultCallback {
	final DianjinPromo owner;
	private final Handler handler;
	private final Context context;

	PointsListener(DianjinPromo owner, Handler handler, Context context) {
		this.owner = owner;
		this.handler = handler;
		this.context = context;
	}

	@Override
	public final void onSuccess() {
		// obtainMessage sets this handler as the target, which is where sendToTarget delivers the
		// message.
		Message message = this.handler.obtainMessage();
		message.what = 11;
		message.sendToTarget();
	}

	@Override
	public final void onFailure(int code, String msg) {
		Message message = this.handler.obtainMessage();
		message.what = -11;
		// Only the code is passed on; the failure text is not.
		message.arg1 = code;
		message.sendToTarget();
	}
}
