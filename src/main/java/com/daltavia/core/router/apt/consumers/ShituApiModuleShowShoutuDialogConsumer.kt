/*
 * Answers "/apply/shoutu/dialog" by handing the stage's route to ShituRouter.openApplyShoutu.
 * Consume goes through consumeCall, so it yields Unit rather than any result.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.member.shitu.ShituRouter
import route.RouteStage

@Keep
class ShituApiModuleShowShoutuDialogConsumer : RouteConsumer("", "/apply/shoutu/dialog") {
    override fun getPriority(): Int = 2147483647

    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        ShituRouter.openApplyShoutu(call.requireRoute())
    }
}
