/*
 * Answers "/show/web/dialog" by passing the stage's route to WebViewManager.openRoute. Consume
 * returns Unit via consumeCall, so no dialog object reaches the caller.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import route.RouteStage
import webview.WebViewManager

@Keep
class WebViewModuleShowWebDialogInMainContainerConsumer : RouteConsumer("", "/show/web/dialog") {
    override fun getPriority(): Int = 2147483647

    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        WebViewManager.openRoute(call.requireRoute())
    }
}
