/*
 * Handles "/pay/buy_rose_dialog" by handing the stage's required route to
 * PayLogManager.showBuyRoseDialog.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.pay.PayLogManager as LogManager
import route.RouteStage
import app.route.RouteConsumer

/**
 * PayApiModuleShowBuyRoseDialogConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class PayApiModuleShowBuyRoseDialogConsumer : RouteConsumer("", "/pay/buy_rose_dialog") {

    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // Called through the LogManager alias; to change the target class, edit the import rather
        // than this call.
        LogManager.showBuyRoseDialog(
            call.requireRoute()
        )
    }
}
