/*
 * Reports the outcome of spending points to a handler as what=11 on success or what=-11 on
 * failure, with no data attached, so the remaining balance is not forwarded.
 */
package com.calbevex.assistivetouch.providers;

import android.os.Handler;
import android.os.Message;

import cn.waps.UpdatePointsNotifier;

final class PointsSpendListener implements UpdatePointsNotifier {
	private final Handler handler;
	final WapsAdService owner;

	PointsSpendListener(final WapsAdService owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public final void getUpdatePoints(String brandName, int points) {
		Message message = this.handler.obtainMessage();
		message.what = 11;
		message.sendToTarget();
	}

	@Override
	public final void getUpdatePointsFailed(String message) {
		Message msg = this.handler.obtainMessage();
		msg.what = -11;
		msg.sendToTarget();
	}
}
