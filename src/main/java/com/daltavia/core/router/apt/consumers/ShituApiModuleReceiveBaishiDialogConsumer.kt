/*
 * Handles "/apply/be/your/master" by passing the stage's route to ShituRouter.openApplyMaster.
 * Because consume just forwards to consumeCall, it returns Unit and gives the caller no value.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.member.shitu.ShituRouter
import route.RouteStage

@Keep
class ShituApiModuleReceiveBaishiDialogConsumer : RouteConsumer("", "/apply/be/your/master") {
    override fun getPriority(): Int = 2147483647

    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        ShituRouter.openApplyMaster(call.requireRoute())
    }
}
