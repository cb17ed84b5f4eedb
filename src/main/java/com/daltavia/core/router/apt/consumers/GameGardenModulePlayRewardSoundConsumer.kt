/*
 * Serves "/mining/play/reward/sound" by forwarding the required route to
 * GameGardenModule.playClaimSound, and the consumer returns no value.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.resources4.GameGardenModule
import app.route.RouteConsumer
import route.RouteStage

@Keep
class GameGardenModulePlayRewardSoundConsumer : RouteConsumer("", "/mining/play/reward/sound") {
    override fun consume(call: RouteStage<*>) {
        GameGardenModule.playClaimSound(call.requireRoute())
    }

    /**
     * The priority is the highest Int that can be represented.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
