/*
 * Handles "/apply/be/your/student" the same way as the master route. It passes the stage's route
 * to ShituRouter.openApplyStudent and returns Unit through consumeCall.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.member.shitu.ShituRouter
import route.RouteStage

@Keep
class ShituApiModuleReceiveShoutuDialogConsumer : RouteConsumer("", "/apply/be/your/student") {
    override fun getPriority(): Int = 2147483647

    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        ShituRouter.openApplyStudent(call.requireRoute())
    }
}
