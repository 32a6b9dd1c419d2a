/*
 * Main web view client: it records each starting URL, hides the view while the home page loads or
 * after an error, reveals it when a page that is not ignored finishes, and keeps every link inside
 * the same web view.
 */
package com.norvania.dianjinweb.core;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvania.dianjinweb.web.DianjinWebAcitivity;

public final class DianjinWebViewClient extends WebViewClient {
	final DianjinWebAcitivity activity;
	
	public DianjinWebViewClient(DianjinWebAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if (DianjinWebAcitivity.getWebView(activity).getVisibility() != View.VISIBLE
				&& !DianjinWebAcitivity.isIgnoredUrl(url)) {
			DianjinWebAcitivity.getWebView(activity).setVisibility(View.VISIBLE);
		}
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		DianjinWebAcitivity.setCurrentUrl(activity, url);
		// Hiding at start means the home page only appears once onPageFinished or a SHOW_LIST
		// result makes it visible.
		if (TextUtils.equals(url, ProviderFactory.getProviderCenter().getHomeUrl()))
			view.setVisibility(View.INVISIBLE);
		DianjinWebAcitivity.getPageStartHandler(activity).handle(new Object[]{url});
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.showError();
		DianjinWebAcitivity.getWebView(activity).setVisibility(View.INVISIBLE);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps the navigation inside this web view
		// instead of handing it elsewhere.
		DianjinWebAcitivity.getWebView(activity).loadUrl(url);
		return true;
	}

}
