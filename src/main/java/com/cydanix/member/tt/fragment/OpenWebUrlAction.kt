/*
 * Opens the error's URL in the in-app /webview route without a title bar, but only when URLUtil
 * accepts it as an http or https URL; otherwise it does nothing.
 */
package com.cydanix.member.tt.fragment

import android.webkit.URLUtil
import com.cydanix.member.info.bean.ErrorInfo
import router.Router

class OpenWebUrlAction(val info: ErrorInfo): Function0<Unit> {
    override fun invoke() {
        if(URLUtil.isNetworkUrl(info.url)) {
            Router.build("/webview").addParameter("url", info.url)
                .addParameter("show_title_bar",false).execute()
        }
    }
}
