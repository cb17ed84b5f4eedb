/*
 * Watches error info and, only for code 17000, shows a cancelable hint dialog whose title says the
 * close-friend count is full, with the message from the error and a single button.
 */
package com.cydanix.member.info.frament

import android.webkit.URLUtil
import androidx.lifecycle.Observer
import com.cydanix.member.info.bean.ErrorInfo
import app.live.cpgift.NavManager as Navigator
import router.Router
import com.daltavia.core.uikit.component.hintDialog

object ErrorInfoObserver : Observer<ErrorInfo> {
    override fun onChanged(info: ErrorInfo) {
        if (info.code == 17000) {
            Navigator.showDialog(hintDialog {
                setTitle("密友人数已满")
                content(info.msg)
                setCancelable(true)
                singleButton("扩充密友位") {
                    // The button opens the webview only when info.url is an http or https URL; any
                    // other value makes the tap do nothing here.
                    if (URLUtil.isNetworkUrl(info.url))
                        Router.build("/webview").apply {
                            withParam("url", info.url)
                            withParam("show_title_bar", false)
                        }.navigate()
                }
            })
        }
    }
}
