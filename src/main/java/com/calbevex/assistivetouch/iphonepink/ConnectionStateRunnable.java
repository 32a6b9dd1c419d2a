package com.calbevex.assistivetouch.iphonepink;

import android.widget.Toast;

import com.calbevex.simpletools.common.util.Logger;

final class ConnectionStateRunnable implements Runnable {
	final ConnectionCallback owner;
	private final boolean succeeded;

	ConnectionStateRunnable(ConnectionCallback connectionCallback, boolean succeeded) {
		this.owner = connectionCallback;
		this.succeeded = succeeded;
	}

	public final void run() {
		Logger.debug("succeeded=" + this.succeeded);
		Toast.makeText(this.owner.service.getApplicationContext(), R.string.succees_clean_cache, 1).show();
	}
}
