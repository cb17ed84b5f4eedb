/*
 * Handles "/moment/check_compose_dialog" by giving the stage's required route to
 * MomentFriendManager.checkDailySystemRecommend; consume delegates to consumeCall and returns Unit
 * to the router.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import app.resources3.MomentFriendManager
import route.RouteStage

@Keep
class MomentApiModuleCheckSystemDailyAndUnlockConsumer : RouteConsumer("", "/moment/check_compose_dialog") {
    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        MomentFriendManager.checkDailySystemRecommend(call.requireRoute())
    }

    override fun getPriority(): Int = 2147483647
}
