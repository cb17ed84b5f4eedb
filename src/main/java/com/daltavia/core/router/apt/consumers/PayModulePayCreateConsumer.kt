/*
 * Handles "/pay/create" by passing the stage's required route to PayModule2.createPay.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.pay2.PayModule2
import route.RouteStage
import app.route.RouteConsumer

/**
 * PayModulePayCreateConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class PayModulePayCreateConsumer : RouteConsumer("", "/pay/create") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Returns Unit, so no payment result reaches the router through this consumer.
     */
    override fun consume(call: RouteStage<*>) {
        PayModule2.createPay(
            call.requireRoute()
        )
    }
}
