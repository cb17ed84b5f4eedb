/*
 * Configures a cancelable dialog saying the close-friend limit is reached. It shows the error's
 * message as subtitle and one button that opens the error's URL in a web view.
 */
package com.cydanix.member.tt.fragment

import android.webkit.URLUtil
import com.cydanix.member.info.bean.ErrorInfo
import com.daltavia.core.uikit.component.DialogController
import app.router.Router2

internal class FullFriendsDialogBuilder(
    private val info: ErrorInfo
) : (DialogController) -> Unit {
    override fun invoke(hint: DialogController) {
        hint.apply {
            setTitle("密友人数已满")
            setSubtitle(info.msg)
            setCancelable(true)
            singleButton("扩充密友位", OpenWebViewAction(info = info))
        }
    }


    private class OpenWebViewAction(
        private val info: ErrorInfo
    ) : () -> Unit {

        override fun invoke() {

            // URLUtil.isNetworkUrl accepts only http or https, so a null, empty or other-scheme
            // URL makes the button open nothing.
            if (URLUtil.isNetworkUrl(info.url)) {
                // Routes to /webview with the error's URL as the url parameter and show_title_bar
                // set to false.
                Router2.build("/webview")
                    .addParameter("url", info.url)
                    .addParameter("show_title_bar", false)
                    .execute()
            }
        }
    }


}
