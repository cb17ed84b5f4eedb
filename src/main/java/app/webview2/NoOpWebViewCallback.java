/*
 * Implements every WebViewCallback method with an empty body, so it can be passed wherever a
 * callback is required but no reaction is wanted. isBridgeEnabled is the only method that returns
 * a value, and it always answers false. Callers that consult it therefore treat the bridge as off
 * for every WebView.
 */
package app.webview2;

import android.webkit.WebView;

import errors.FetchError;
import errors.JsbError;

import java.util.Set;

/**
 * WebViewCallback 的空实现。
 */
public class NoOpWebViewCallback implements WebViewCallback {

    // 单例实例。
    public static volatile NoOpWebViewCallback INSTANCE;

    /**
     * Returns false for any argument, including a null WebView.
     */
    @Override public boolean isBridgeEnabled(WebView webView) {
        return false;
    }

    @Override public void cover(WebView webView, String api, String fileName, String content) {
    }

    @Override public void onPageStart(WebView webView) {
    }

    @Override public void onPageCommit(WebView webView) {
    }

    @Override public void onPageFinished(WebView webView, String url, boolean isMainFrame) {
    }

    @Override public void onProgressChanged(WebView webView, int newProgress) {
    }

    @Override public void onUrlChanged(WebView webView, String newUrl) {
    }

    @Override public void onTitleReceived(WebView webView, String title) {
    }

    /**
     * The parameter names differ from the interface's (api, url, apiVersion, subType), but Java
     * binds by position, so values arrive in the interface's order.
     */
    @Override
    public void onResourceEvent(WebView webView, String eventType, String url, String resourceType,
        String method) {
    }

    /**
     * Here url sits in the position the interface calls api.
     */
    @Override
    public void onErrorReceived(WebView webView,
        String url,
        int errorCode,
        String description) {
    }

    @Override public void onCustomEvent(
            WebView webView,
            String eventType,
            String apiVersion,
            String data,
            String reserve
    ) {
    }

    @Override public void onBridgeCall(WebView webView, String jsbName, String url,
        String params, String sessionId, String extra) {
    }

    @Override public void onScriptInjected(WebView webView, String source) {
    }

    @Override public void onLoadUrl(WebView webView, String targetUrl) {
    }

    /**
     * fromBridge sits in the position the interface calls isMainFrame.
     */
    @Override public void onNavigate(WebView webView, String targetUrl, boolean fromBridge) {
    }

    @Override
    public void onHostsSet(WebView webView, Set<String> hosts) {
    }

    @Override
    public void handleFetchError(WebView webView, FetchError error) {
    }

    @Override
    public void handleJSBError(WebView webView, JsbError error) {
    }

    @Override public void report(WebView webView) {
    }

    /**
     * eventName and eventData sit in the positions the interface calls apiVersion and data.
     */
    @Override
    public void reportDirectly(WebView webView, String eventName, String eventData) {
    }
}
