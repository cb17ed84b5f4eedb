/*
 * Routes "/big/picture" to BigPictureRoute.showBigPicture with the stage's required route;
 * consumeCall does the work and consume only forwards to it.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import app.bigpicture.BigPictureRoute
import route.RouteStage

@Keep
class MemberMineModuleGotoBigPictureConsumer : RouteConsumer("", "/big/picture") {
    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        BigPictureRoute.showBigPicture(call.requireRoute())
    }

    override fun getPriority(): Int = 2147483647
}
