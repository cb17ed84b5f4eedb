package app.webview

import app.base2.BaseEvent

/**
 * Page settings carried as an event for opening a web page.
 */
class WebPageConfig(
    var url: String,
    var jsEnable: Boolean,
    var showLoading: Boolean,
    var showTitle: Boolean,
) : BaseEvent()
