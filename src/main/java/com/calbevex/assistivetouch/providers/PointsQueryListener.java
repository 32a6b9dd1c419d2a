/*
 * Forwards the result of a points balance query to a handler. Success posts what=10 with the
 * balance under the key points, and failure posts what=-10 with an empty bundle; brandName and the
 * failure text are not passed on.
 */
package com.calbevex.assistivetouch.providers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.waps.UpdatePointsNotifier;

final class PointsQueryListener implements UpdatePointsNotifier {
	private final Handler handler;
	final WapsAdService owner;

	PointsQueryListener(final WapsAdService owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public final void getUpdatePoints(String brandName, int points) {
		Message message = this.handler.obtainMessage();
		message.what = 10;
		Bundle bundle = new Bundle();
		bundle.putInt("points", points);
		message.setData(bundle);
		message.sendToTarget();
	}

	@Override
	public final void getUpdatePointsFailed(String message) {
		Message msg = this.handler.obtainMessage();
		msg.what = -10;
		msg.setData(new Bundle());
		msg.sendToTarget();
	}
}
