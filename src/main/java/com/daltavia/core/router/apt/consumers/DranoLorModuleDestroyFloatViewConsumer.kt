/*
 * Maps "/destroy/float/view" to closeFloatView: consume passes the route read from the request and
 * gives no result back.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleDestroyFloatViewConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/destroy/float/view",
) {
    override fun consume(call: ObjectRouteRequest<*>) {
        // If requireRoute throws, closeFloatView is never called.
        val requestData = call.requireRoute()
        DranoLorModule.closeFloatView(requestData)
    }

    override fun getPriority(): Int = Int.MAX_VALUE
}
