package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import callback.RouterCallback
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * Answers "/live/join" with joinPublicLive's RouterCallback<Int>; the join happens only once the caller
 * runs the call.
 */
@Keep
class DranoLorModuleJoinPublicLiveConsumer  : RouteConsumer("", "/live/join") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): RouterCallback<Int> {
        return DranoLorRouteHandler.joinPublicLive(call.requireRoute())
    }
}
