/*
 * Answers "/down/mic/on_game" by returning the RouterCallback that downMicIfOnMic gives for the
 * route read from the request, rather than a plain value.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import callback.RouterCallback
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleDownMicOnGameConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/down/mic/on_game",
) {
    /**
     * Int.MAX_VALUE, the largest Int, as for the other consumers here.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Returns a nullable RouterCallback<Boolean>. Callers must handle null before using the call.
     */
    override fun consume(call: ObjectRouteRequest<*>): RouterCallback<Boolean>? {
        val requestData = call.requireRoute()
        return DranoLorModule.downMicIfOnMic(requestData)
    }
}
