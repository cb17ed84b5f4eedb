/*
 * Routes "/open/app/webview_dialog" calls to DranoLorRouteHandler.showWebViewDialog, with no state
 * or result of its own.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/open/app/webview_dialog": Opens the url param in the web view dialog.
 */
@Keep
class DranoLorModuleOpenAppWebViewDialogConsumer : RouteConsumer("", "/open/app/webview_dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // The full route goes to the handler, which reads the url param from it.
        val route = call.requireRoute()
        DranoLorRouteHandler.showWebViewDialog(route)
    }
}
