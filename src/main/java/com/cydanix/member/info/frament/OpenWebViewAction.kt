/*
 * Button action that opens the error's url in the in-app "/webview" route with the title bar
 * hidden.
 */
package com.cydanix.member.info.frament

import android.webkit.URLUtil
import com.cydanix.member.info.bean.ErrorInfo
import kotlin.jvm.internal.Lambda
import app.router.Router2

internal class OpenWebViewAction(private val info: ErrorInfo) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Only http or https urls pass URLUtil.isNetworkUrl. A null, empty or other-scheme url
        // makes the tap do nothing.
        if (URLUtil.isNetworkUrl(info.url)) {
            Router2.build3("/webview")
                .addParameter("url", info.url)
                .addParameter("show_title_bar", false)
                .execute()
        }
    }
}
