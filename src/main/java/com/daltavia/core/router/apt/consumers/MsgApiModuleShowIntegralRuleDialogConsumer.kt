/*
 * Handles "/chat/integral/show_rule" by passing the stage's required route to
 * MsgApiModule2.instance.showIntegralRule.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.liveroom.ids.MsgApiModule2
import route.RouteStage
import app.route.RouteConsumer

/**
 * MsgApiModuleShowIntegralRuleDialogConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MsgApiModuleShowIntegralRuleDialogConsumer : RouteConsumer("", "/chat/integral/show_rule") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * No return type is declared, so Unit goes back to the router after the call.
     */
    override fun consume(call: RouteStage<*>) {
        MsgApiModule2.instance.showIntegralRule(
            call.requireRoute()
        )
    }
}
