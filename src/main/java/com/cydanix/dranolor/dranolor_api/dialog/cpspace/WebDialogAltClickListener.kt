/*
 * Opens the webview dialog route with H5UrlProvider.cpDiaryRulesLinkUrl as its url when tapped; it
 * differs from WebDialogClickListener only in that URL.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.view.View
import app.router.Router2
import app.quaderio.H5UrlProvider
import com.daltavia.core.common.listeners.NoDoubleClickListener

class WebDialogAltClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        Router2.build("/webview_dialog")
            .addParameter("url", H5UrlProvider.cpDiaryRulesLinkUrl)
            .execute()
    }
}
