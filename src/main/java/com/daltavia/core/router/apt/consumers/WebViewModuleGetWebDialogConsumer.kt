/*
 * Answers "/get/web/dialog" by building a dialog with WebViewManager.createDialogFragment and
 * returning it. The caller receives the BaseDialogFragment and chooses how to show it.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.daltavia.core.uikit.containers.BaseDialogFragment
import route.RouteStage
import webview.WebViewManager

@Keep
class WebViewModuleGetWebDialogConsumer : RouteConsumer("", "/get/web/dialog") {
    override fun getPriority(): Int = 2147483647

    override fun consume(call: RouteStage<*>): BaseDialogFragment =
        WebViewManager.createDialogFragment(call.requireRoute())
}
