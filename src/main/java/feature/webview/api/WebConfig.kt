package feature.webview.api

class WebConfig {
    /**
     * Defaults to true, so the config is enabled unless something turns it off.
     */
    var isEnabled = true

    /** The same switch, under the name the web pages' presenter and fragment use. */
    var enabled: Boolean
        get() = isEnabled
        set(value) {
            isEnabled = value
        }
}
