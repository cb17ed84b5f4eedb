/*
 * Routes "/shitu/establish/dialog" to ShituRouter.openConShoutuSuccess with the stage's route.
 * Consume forwards to consumeCall and returns Unit, so nothing comes back to the caller.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.member.shitu.ShituRouter
import route.RouteStage

@Keep
class ShituApiModuleShituEstablishDialogConsumer : RouteConsumer("", "/shitu/establish/dialog") {
    override fun getPriority(): Int = 2147483647

    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        ShituRouter.openConShoutuSuccess(call.requireRoute())
    }
}
