/*
 * Runnable that shows a short toast with the error_security_exception_launcher string, built from
 * the service's application context rather than an activity context.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
	final EasyTouchService service;

	ShowToastRunnable(EasyTouchService easyTouchService) {
		this.service = easyTouchService;
	}

	@Override
	public void run() {
		Toast.makeText(this.service.getApplicationContext(), this.service.getString(R.string.error_security_exception_launcher), Toast.LENGTH_SHORT).show();
	}
}
