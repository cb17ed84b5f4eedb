package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage
import callback.RouterCallback as RouteResult

/**
 * "/live/gift/activity/send": Sends gift to the targets list (come_from kept); the result is true once sent.
 */
@Keep
class DranoLorModuleSendGiftConsumer : RouteConsumer("", "/live/gift/activity/send") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): RouteResult<Boolean> {
        val route = call.requireRoute()
        return DranoLorRouteHandler.sendBlindBoxGift(route)
    }
}
