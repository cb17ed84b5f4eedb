/*
 * Sends "/setting/feedback/page" to RouteActions.handleCustomerService with the required route;
 * consume forwards to consumeCall and returns Unit, at priority Int.MAX_VALUE.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import route.RouteStage
import support.RouteActions

@Keep
class MemberSettingModuleGotoFeedbackPageConsumer : RouteConsumer("", "/setting/feedback/page") {
    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        RouteActions.handleCustomerService(call.requireRoute())
    }

    override fun getPriority(): Int = 2147483647
}
