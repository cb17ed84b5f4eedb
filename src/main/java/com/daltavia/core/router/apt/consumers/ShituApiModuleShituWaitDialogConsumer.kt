/*
 * Routes "/shitu/wait/dialog" to ShituRouter.openShituWaitResponse with the stage's route. Consume
 * delegates to consumeCall, so the result is Unit and no value reaches the caller.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.member.shitu.ShituRouter
import route.RouteStage

@Keep
class ShituApiModuleShituWaitDialogConsumer : RouteConsumer("", "/shitu/wait/dialog") {
    override fun getPriority(): Int = 2147483647

    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        ShituRouter.openShituWaitResponse(call.requireRoute())
    }
}
