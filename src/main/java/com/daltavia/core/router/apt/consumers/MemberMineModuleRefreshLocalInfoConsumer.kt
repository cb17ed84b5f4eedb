/*
 * Handles "/refresh/local/info" by passing the required route to BigPictureRoute.onRouteReceived,
 * the same object the "/big/picture" consumer calls; consume returns Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import app.bigpicture.BigPictureRoute
import route.RouteStage

@Keep
class MemberMineModuleRefreshLocalInfoConsumer : RouteConsumer("", "/refresh/local/info") {
    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        BigPictureRoute.onRouteReceived(call.requireRoute())
    }

    override fun getPriority(): Int = 2147483647
}
