package app.webview2;

/**
 * 标记接口。
 */
public interface MonitorMarker {
}
