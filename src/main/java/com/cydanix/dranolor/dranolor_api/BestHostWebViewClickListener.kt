/*
 * Opens the configured jump URL in the "/webview" route on a debounced click.
 */
package com.cydanix.dranolor.dranolor_api

import android.view.View
import app.config6.ConfigManager
import app.router.RouteBuilder
import router.Router
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 最好客的webview跳转监听器
 */
class BestHostWebViewClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val appConfiguration = ConfigManager.moduleConfigPrefRaw.get()
        // A null anywhere in this chain leaves url null, and it is passed to the route as is.
        val url = appConfiguration?.tt_ab_switch?.ab_best_host_switch?.jump_url
        RouteBuilder.init(Router.build("/webview"), "url", url).execute()
    }
}
