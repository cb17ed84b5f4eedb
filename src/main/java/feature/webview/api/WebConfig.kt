package feature.webview.api

class WebConfig {
    /**
     * Defaults to true, so the config is enabled unless something turns it off.
     */
    var isEnabled = true
}
