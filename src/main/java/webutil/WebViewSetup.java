package webutil;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings every in-app WebView gets: JavaScript and DOM storage on, local (asset) pages
 * readable, pages fitted to the screen width.
 */
public class WebViewSetup {

    public static void init(WebView webView) {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setDefaultTextEncodingName("utf-8");
    }
}
