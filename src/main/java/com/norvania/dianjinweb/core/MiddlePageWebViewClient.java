/*
 * Web view client that intercepts the two middle-page URL prefixes at page start, resets the
 * request state and passes the whole URL to the matching activity handler.
 */
package com.norvania.dianjinweb.core;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvania.dianjinweb.web.DianjinWebAcitivity;

public final class MiddlePageWebViewClient extends WebViewClient {
	final DianjinWebAcitivity activity;

	public MiddlePageWebViewClient(DianjinWebAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Any other URL starts normally with no extra handling.
		if (url.startsWith("http://middle/?params=")) {
			DianjinWebAcitivity.resetRequest();
			DianjinWebAcitivity.handleMiddleUrl(activity,url);
		} else if (url.startsWith("http://middle2/?params=")) {
			DianjinWebAcitivity.resetRequest();
			DianjinWebAcitivity.handleMiddle2Url(activity,url);
		}
		super.onPageStarted(view, url, favicon);
	}
}
