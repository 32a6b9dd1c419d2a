/*
 * Listener that GetBalanceAction registers with the download center; each call re-reads the stored
 * balance and sends it, as a string, to the same script command that asked for it.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

final class BalanceCallback implements VoidCallback {
	final GetBalanceAction outer;

	BalanceCallback(GetBalanceAction outer,
			ResultListener callback, JsCommand command,
			Context context) {
		this.outer = outer;
		this.callback = callback;
		this.command = command;
		this.context = context;
	}

	@Override
	public final void call() {
		if (callback != null) {
			callback.onResult(command, String.valueOf(BalanceStore.getInstance()
					.getBalance(context)));
		}

	}

	private final ResultListener callback;
	private final JsCommand command;
	private final Context context;
}
