/*
 * Answers "/game_hall/is_ready" with the Boolean from MomentFriendManager.isFeatureEnabled for the
 * required route, returned directly by consume.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import app.resources3.MomentFriendManager
import route.RouteStage

@Keep
class MomentApiModuleCheckSomebodyInRoomConsumer : RouteConsumer("", "/game_hall/is_ready") {
    override fun consume(call: RouteStage<*>): Boolean = MomentFriendManager.isFeatureEnabled(call.requireRoute())

    override fun getPriority(): Int = 2147483647
}
