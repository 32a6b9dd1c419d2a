/*
 * Chrome client that opens requested new windows as popup web views and mirrors page load progress
 * on the activity's loading view.
 */
package com.norvania.dianjinweb.core;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norvania.dianjinweb.web.DianjinWebAcitivity;

public final class DianjinWebChromeClient extends WebChromeClient {
	final DianjinWebAcitivity activity;

	public DianjinWebChromeClient(DianjinWebAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		// The popup gets the same setup as the main view plus the popup client; handing it back
		// through the transport and sending the message lets the new window load into it.
		WebView popView = new WebView(activity);
		DianjinWebAcitivity.setupWebView(popView);
		popView.setWebViewClient(DianjinWebAcitivity.getPopupClient(activity));
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(popView);
		resultMsg.sendToTarget();
		return true;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Every progress value below 100 keeps the loading view shown; only 100 hides it.
		if (newProgress != 100) {
			activity.showLoading();
		} else {
			activity.hideLoading();
		}
		super.onProgressChanged(view, newProgress);
	}

}
