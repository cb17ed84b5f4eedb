/*
 * Answers "/apply/baishi/dialog" by handing the stage's route to ShituRouter.openApplyBaishi.
 * Consume goes through consumeCall and therefore returns Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.member.shitu.ShituRouter
import route.RouteStage

@Keep
class ShituApiModuleShowBaishiDialogConsumer : RouteConsumer("", "/apply/baishi/dialog") {
    override fun getPriority(): Int = 2147483647

    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        ShituRouter.openApplyBaishi(call.requireRoute())
    }
}
