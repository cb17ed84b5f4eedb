package feature.webview.api

class WebConfig {
    /**
     * Defaults to true, so the config is enabled unless something turns it off.
     */
    var isEnabled = true

    /** The same switch, under the name the web pages' presenter and fragment use. */
    var enabled: Boolean
        @JvmName("getEnabledSwitch") get() = isEnabled
        @JvmName("setEnabledSwitch") set(value) {
            isEnabled = value
        }
}
