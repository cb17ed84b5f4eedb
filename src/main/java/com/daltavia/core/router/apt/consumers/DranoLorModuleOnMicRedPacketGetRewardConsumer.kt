/*
 * Hands the reward-animation route to DranoLorRouteHandler.onMicRedPacketGetReward; the consumer
 * keeps no state and returns no result.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/on/mic/red_packet/get_reward/anim": Plays the on-mic red packet reward animation.
 */
@Keep
class DranoLorModuleOnMicRedPacketGetRewardConsumer : RouteConsumer("", "/on/mic/red_packet/get_reward/anim") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // The route is passed on whole, so the handler reads any reward data the animation needs
        // from its params.
        val route = call.requireRoute()
        DranoLorRouteHandler.onMicRedPacketGetReward(route)
    }
}
