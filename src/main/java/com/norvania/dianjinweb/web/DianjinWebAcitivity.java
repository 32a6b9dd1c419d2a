package com.norvania.dianjinweb.web;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvania.dianjinweb.core.ActionType;
import com.norvania.dianjinweb.core.ActivityCallback;
import com.norvania.dianjinweb.core.ActivityClickListener;
import com.norvania.dianjinweb.core.ApiRequests;
import com.norvania.dianjinweb.core.Colors;
import com.norvania.dianjinweb.core.DianjinWebChromeClient;
import com.norvania.dianjinweb.core.DianjinWebViewClient;
import com.norvania.dianjinweb.core.DownloadCenter;
import com.norvania.dianjinweb.core.DownloadStatusListener;
import com.norvania.dianjinweb.core.JsCommand;
import com.norvania.dianjinweb.core.JsResultCallback;
import com.norvania.dianjinweb.core.MiddlePageWebViewClient;
import com.norvania.dianjinweb.core.ProviderFactory;
import com.norvania.dianjinweb.core.ResponseParser;
import com.norvania.dianjinweb.core.ResultHandler;
import com.norvania.dianjinweb.core.UrlCallback;

import org.json.JSONObject;

/**
 * The offer wall: a WebView on the wall's pages. The page asks for native work by opening
 * "http://middle/?params=&lt;command JSON&gt;" in a new window (answered through its script callback)
 * or "http://middle2/?params={"id":appId,"url":detailPage}" to open an app's detail page.
 */
public class DianjinWebAcitivity extends BaseActivity {
    private static final String MIDDLE = "http://middle/?params=";
    private static final String MIDDLE2 = "http://middle2/?params=";
    private static JsCommand pendingCommand;

    private WebView webView;
    private ProgressBar loadingView;
    private TextView errorView;
    private boolean closed;
    private String currentUrl;
    private String detailUrl;
    private WebViewClient popupClient;
    private DownloadStatusListener statusListener;
    private final PageStartHandler pageStartHandler = new PageStartHandler(this);

    /** Keeps the last page opened that is not the home page, for refreshDetail. */
    public static final class PageStartHandler {
        private final DianjinWebAcitivity activity;

        PageStartHandler(DianjinWebAcitivity activity) {
            this.activity = activity;
        }

        public final void handle(Object[] args) {
            String url = (String) args[0];
            if (!isIgnoredUrl(url) && !TextUtils.equals(url, ProviderFactory.getProviderCenter().getHomeUrl())) {
                activity.detailUrl = url;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setBackgroundColor(Colors.themeColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(this);
        back.setText("\u8FD4\u56DE");
        back.setOnClickListener(new ActivityClickListener(this));
        titleBar.addView(back);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(this);
        webView = new WebView(this);
        setupWebView(webView);
        webView.setWebViewClient(new DianjinWebViewClient(this));
        webView.setWebChromeClient(new DianjinWebChromeClient(this));
        webView.setVisibility(View.INVISIBLE);
        content.addView(webView);
        loadingView = new ProgressBar(this);
        content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(this);
        errorView.setText("\u52A0\u8F7D\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC");
        errorView.setTextColor(Color.GRAY);
        errorView.setVisibility(View.GONE);
        content.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        popupClient = new MiddlePageWebViewClient(this);
        showLoading();
        // The home page loads once the SDK has a session; ActivityCallback shows it or the error.
        ApiRequests.requestTaskList(this, new ActivityCallback(this));
    }

    @Override
    protected void onDestroy() {
        closed = true;
        if (statusListener != null) {
            DownloadCenter.getInstance().removeAppListener(statusListener);
        }
        super.onDestroy();
    }

    @Override
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public final void showError() {
        hideLoading();
        errorView.setVisibility(View.VISIBLE);
    }

    public static void setupWebView(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    public static WebView getWebView(DianjinWebAcitivity activity) {
        return activity.webView;
    }

    public static WebViewClient getPopupClient(DianjinWebAcitivity activity) {
        return activity.popupClient;
    }

    public static PageStartHandler getPageStartHandler(DianjinWebAcitivity activity) {
        return activity.pageStartHandler;
    }

    public static boolean isClosed(DianjinWebAcitivity activity) {
        return activity.closed || activity.isFinishing();
    }

    /** The bridge's own addresses and blank pages are never shown. */
    public static boolean isIgnoredUrl(String url) {
        return url == null || url.startsWith("http://middle") || url.startsWith("about:");
    }

    public static void setCurrentUrl(DianjinWebAcitivity activity, String url) {
        activity.currentUrl = url;
    }

    public static String getDetailUrl(DianjinWebAcitivity activity) {
        return activity.detailUrl;
    }

    public static void loadPage(DianjinWebAcitivity activity, String url) {
        activity.errorView.setVisibility(View.GONE);
        activity.webView.loadUrl(url);
    }

    public static void loadDetailPage(DianjinWebAcitivity activity, String url) {
        activity.detailUrl = url;
        loadPage(activity, url);
        activity.webView.setVisibility(View.VISIBLE);
    }

    /** The home page is on screen: the page now hears about download changes. */
    public static void afterHomeLoaded(DianjinWebAcitivity activity) {
        if (activity.statusListener == null) {
            activity.statusListener = new DownloadStatusListener(activity);
            DownloadCenter.getInstance().addAppListener(activity.statusListener);
        }
    }

    public static void refresh(DianjinWebAcitivity activity) {
        activity.webView.reload();
    }

    public static void refreshDetail(DianjinWebAcitivity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            loadPage(activity, url);
        }
    }

    public static void resetRequest() {
        pendingCommand = null;
    }

    /** Runs the command's handler; its reply goes back to the page's script. */
    public static void handleMiddleUrl(DianjinWebAcitivity activity, String url) {
        JsCommand command = ResponseParser.parseResponse(ResponseParser.stripPrefix(url, MIDDLE));
        if (command == null) {
            return;
        }
        pendingCommand = command;
        try {
            ResultHandler<?> handler = (ResultHandler<?>) ActionType.fromCode(command.actionCode).handlerClass.newInstance();
            handler.handle(activity, command, new JsResultCallback(activity));
        } catch (InstantiationException e) {
            // UNKONW: no handler for this action
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /** Asks for the app's detail, then opens its detail page. */
    public static void handleMiddle2Url(DianjinWebAcitivity activity, String url) {
        try {
            JSONObject params = new JSONObject(ResponseParser.stripPrefix(url, MIDDLE2));
            ApiRequests.requestAppDetail(activity, params.getInt("id"), new UrlCallback(activity, params.getString("url")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
