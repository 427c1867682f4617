/*
 * Shows a web page, passed in the "uurl" string extra, in an activity that can appear over the
 * lock screen. onCreate chooses the lock-screen window flags and binds the layout's WebView and
 * title text. It then calls configureWebSettings, setupWebClients and loadIntentUrl in that order,
 * so settings and clients are in place before the first load. Network images are blocked at first
 * and unblocked by the chrome client once progress reaches 100. Page titles replace the title
 * text, back walks history first, and onDestroy detaches and destroys the view.
 */
package com.weltevio.outter;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;
import com.weltevio.iclear.web.ZWebView;

import app.base.BaseActivity;

import rom.RomChecker;

import sceneads.ScreenOnHelper;

public class ScreenOnAdActivity2 extends BaseActivity {

    public ZWebView webView;
    public TextView titleView;

    @Override
    public boolean isStatusTxtDark(){
        return true;
    }

    /**
     * Images stay blocked from the network until loading finishes, so text and script arrive
     * first. A text zoom of 100 keeps page text at its own size whatever the system font scale.
     */
    public final void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
    }

    public final void setupWebClients() {
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Cancelling the handler stops loading any page whose certificate check fails, without
            // asking the user.
            @Override
            public void onReceivedSslError(final WebView view,
                                           final SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            public boolean shouldOverrideUrlLoading(WebView webview, String sources) {
                webview.loadUrl(sources);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // 100 is full progress, so network images are only allowed after the rest of the page
            // has loaded. The null check covers a callback arriving after onDestroy cleared the
            // field.
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (progress == 100) {
                    if (webView != null) {
                        webView.getSettings().setBlockNetworkImage(false);
                    }
                }
            }

            // Empty or null titles are skipped, so the text keeps its last value.
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
    }

    /**
     * With no extra or an empty one, the activity finishes at once and loads nothing.
     */
    public final void loadIntentUrl() {
        String url = getIntent().getStringExtra("uurl");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lock-screen flags are skipped only when RomChecker reports a custom ROM and the
        // helper's state is 1; in every other case they are set.
        if (!RomChecker.isCustomRom() || ScreenOnHelper.getState(this) != 1) {
            final Window win = getWindow();
            // 允许在锁屏时显示和启动
            if (Build.VERSION.SDK_INT >= 27) {
                setShowWhenLocked(true);
            } else {
                win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
            win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        setContentView(R.layout.screen_on_ad_layout2);
        webView = findViewById(R.id.cweb);
        titleView = findViewById(R.id.title);
        // Setting the background alpha to 0 and then the color to 0 leaves the view transparent.
        // The try block keeps a null or failing background from aborting onCreate.
        try {
            webView.getBackground().setAlpha(0);
        } catch (Exception e) {
        }
        webView.setBackgroundColor(0);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        configureWebSettings();
        setupWebClients();
        loadIntentUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent before being destroyed. The field is cleared only
        // when a parent was found.
        ViewGroup p = (ViewGroup) webView.getParent();
        if (p != null) {
            p.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
