package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import callback.RouterCallback
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * Answers "/live/join/mic" with the RouterCallback<Int> from getAvailableMicNum; the caller must execute
 * it to get the count.
 */
@Keep
class DranoLorModuleJoinMicConsumer  : RouteConsumer("", "/live/join/mic") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): RouterCallback<Int> {
        return DranoLorRouteHandler.upMicIfAvailable(call.requireRoute())
    }
}
