/*
 * Opens the webview dialog route on tap, passing H5UrlProvider.cpDiaryRulesDialogUrl as the url
 * parameter; the route's result is not used.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.view.View
import app.router.Router2
import app.quaderio.H5UrlProvider
import com.daltavia.core.common.listeners.NoDoubleClickListener

class WebDialogClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        Router2.build("/webview_dialog")
            .addParameter(
                "url",
                H5UrlProvider.cpDiaryRulesDialogUrl
            )
            .execute()
    }
}
