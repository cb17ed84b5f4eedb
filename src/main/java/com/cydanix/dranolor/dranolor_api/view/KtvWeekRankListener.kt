/*
 * Opens the KTV weekly rank page in the /webview route, using the configured link or a built-in
 * fallback.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.coroutine2.Globals.AppContext
import router.Router
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.common.listeners.NoDoubleClickListener

class KtvWeekRankListener(private val config: AppConfiguration?) : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        // Falls back to the default rank page when no link is configured
        val rankUrl = config?.ktv_score?.ktv_week_rank_link.takeIf {
            // takeIf turns an empty link into null so that the elvis fallback applies, and
            // AppContext.isTestMode chooses the test host over the production one.
            !it.isNullOrEmpty()
        } ?: if (AppContext.isTestMode()) {
            "https://h5-test.app.example/webview/page/social/view/rank/index.html"
        } else {
            "https://h5.app.example/webview/page/social/view/rank/index.html"
        }
        Router.build("/webview")
            .addParameter("url", rankUrl)
            .execute()
    }
}
