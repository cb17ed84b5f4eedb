/*
 * Handles "/pay/pay_method" by passing the stage's required route to PayLogManager.payWithMethod
 * and returning Unit.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.pay.PayLogManager as LogManager
import route.RouteStage
import app.route.RouteConsumer

/**
 * PayApiModulePayWithMethodConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class PayApiModulePayWithMethodConsumer : RouteConsumer("", "/pay/pay_method") {

    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // LogManager here is only the import alias for app.pay.PayLogManager.
        LogManager.payWithMethod(
            call.requireRoute()
        )
    }
}
