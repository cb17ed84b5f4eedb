/*
 * Web dialog event that also carries JavaScript, loading and title flags.
 */
package app.webview

import app.webdialog.ShowWebDialogEvent

class WebPageConfig(
    override var url: String,
    var jsEnable: Boolean,
    var showLoading: Boolean,
    var showTitle: Boolean,
) : ShowWebDialogEvent(url)
