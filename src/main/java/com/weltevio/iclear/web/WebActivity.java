/*
 * Shows a web page in a full-screen activity. The launching intent's data URI carries "url" and
 * "title" query parameters. onCreate builds a WebView inside the layout's container, installs
 * clients that keep every navigation inside it, and loads the page while the head bar shows the
 * title. A later intent to the same activity goes through onNewIntent, which re-reads the URI and
 * reloads. The back key walks WebView history before leaving, and onDestroy releases the view.
 */
package com.weltevio.iclear.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;
import com.weltevio.iclear.view.CommHeadBarLayout;

import app.base.BaseActivity;
import webutil.WebViewSetup;

public class WebActivity extends BaseActivity {

    public CommHeadBarLayout headBar;
    public ZWebView webView;

    /**
     * Loading every requested URL in the same view and returning true keeps link navigation inside
     * this activity instead of handing it to another app.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };
    public WebChromeClient chromeClient = new WebChromeClient(){};

    public String url;
    public String title;

    @Override
    public boolean isStatusTxtDark(){
        return true;
    }

    /**
     * The WebView is built on the application context, so it holds no reference to this activity.
     */
    public final ZWebView createWebView(Context context) {
        return new ZWebView(context.getApplicationContext());
    }

    public final void showPage(String url,String title) {
        webView.loadUrl(url);
        headBar.setTitle(title);
    }

    /**
     * Returns false without touching url or title when the intent has no data URI, so onNewIntent
     * keeps the current page. A missing query parameter leaves url or title null.
     */
    public final boolean parseIntentData() {
        Uri data = getIntent().getData();
        if (data == null) {
            return false;
        }

        url = data.getQueryParameter("url");
        title = data.getQueryParameter("title");

        new StringBuilder().append("host = ").append(data.getHost()).append(" path = ").append(data.getPath()).append(" query = ").append(data.getQuery());
        new StringBuilder().append("url=").append(url).append(",title=").append(title);
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before any view exists, so it only fills the url and title fields that
        // showPage uses at the end of onCreate.
        parseIntentData();

        setContentView(R.layout.web_activity);
        headBar = findViewById(R.id.comm_head_bar_id);

        webView = createWebView(this);
        WebViewSetup.init(webView);
        FrameLayout webContainer = findViewById(R.id.web_container);
        webContainer.addView(webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        showPage(url,title);
    }

    @Override
    public void onDestroy() {
        ZWebView w = this.webView;
        if (w != null) {
            w.release();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, the back key goes one page back and is consumed; otherwise
        // the activity handles it normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (parseIntentData()) {
            showPage(url,title);
        }
    }
}
