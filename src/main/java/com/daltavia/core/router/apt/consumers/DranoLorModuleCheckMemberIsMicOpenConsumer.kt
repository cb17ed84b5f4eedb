/*
 * Answers "/check/member/in_mic" with a Boolean: consume reads the route from the request and
 * returns what isMemberOnMic gives for it.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler as DranoLorModule
import app.route.RouteConsumer as ObjectRouteConsumer
import route.RouteStage as ObjectRouteRequest

@Keep
class DranoLorModuleCheckMemberIsMicOpenConsumer : ObjectRouteConsumer(
    schema = "",
    pattern = "/check/member/in_mic",
) {
    /**
     * Same Int.MAX_VALUE priority as the other consumers here, the largest value an Int holds.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Returns the non-null Boolean from DranoLorModule unchanged.
     */
    override fun consume(call: ObjectRouteRequest<*>): Boolean {
        val requestData = call.requireRoute()
        return DranoLorModule.isMemberOnMic(requestData)
    }
}
