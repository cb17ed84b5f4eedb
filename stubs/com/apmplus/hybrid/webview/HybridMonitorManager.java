/* Stand-in for ByteDance APMPlus's hybrid WebView monitor (com.apmplus.hybrid.webview, not served by the registry): takes the page events the web views report and keeps no data. */
package com.apmplus.hybrid.webview;

import android.webkit.WebView;

public final class HybridMonitorManager {

    private static final HybridMonitorManager INSTANCE = new HybridMonitorManager();

    private HybridMonitorManager() {
    }

    public static HybridMonitorManager getInstance() {
        return INSTANCE;
    }

    /** A page load started in the web view. */
    public void onLoadUrl(WebView webView, String url) {
    }

    /** The web view's load progress changed. */
    public void onProgressChanged(WebView webView, int newProgress) {
    }
}
