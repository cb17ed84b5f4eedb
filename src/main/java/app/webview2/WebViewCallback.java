/*
 * Declares the hooks a WebView monitor can call. They cover page lifecycle, URL, title and host
 * changes, resource and error events, bridge calls, script injection and navigation. Fetch and JSB
 * failures and reporting are also included. Every method takes the WebView first, so one
 * implementation can serve several views. isBridgeEnabled is the only query; all other methods
 * return nothing.
 */
package app.webview2;

import android.webkit.WebView;

import errors.FetchError;
import errors.JsbError;

import java.util.Set;

/**
 * WebView 回调接口。
 */
public interface WebViewCallback {

    void onBridgeCall(WebView webView, String jsbName, String url, String params, String sessionId, String extra);

    boolean isBridgeEnabled(WebView webView);

    void onPageFinished(WebView webView, String url, boolean isMainFrame);

    void cover(WebView webView, String api, String fileName, String content);


    /**
     * fetch 异常上报
     */
    void handleFetchError(WebView webView, FetchError errorResult);

    /**
     * JSB 异常上报
     */
    void handleJSBError(WebView webView, JsbError errorResult);

    void onUrlChanged(WebView webView, String newUrl);


    void onProgressChanged(WebView webView, int newProgress);

    void onTitleReceived(WebView webView, String title);

    void onResourceEvent(WebView webView, String api, String url, String apiVersion, String subType);

    /**
     * Load errors arrive as an int code plus a description, unlike fetch and JSB failures, which
     * arrive as typed error objects.
     */
    void onErrorReceived(WebView webView, String api, int errorCode, String description);

    void onPageStart(WebView webView);

    void onPageCommit(WebView webView);

    void onCustomEvent(WebView webView,
        String api,
        String apiVersion,
        String data,
        String reserve);

    void onScriptInjected(WebView webView, String source);

    void onLoadUrl(WebView webView, String url);

    void onNavigate(WebView webView, String url, boolean isMainFrame);

    void onHostsSet(WebView webView, Set<String> hosts);

    /**
     * 上报事件
     */
    void report(WebView webView);

    void reportDirectly(WebView webView, String apiVersion, String data);

}
