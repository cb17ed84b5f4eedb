/*
 * Handles the route /game/auth/only by forwarding the route to AuthFeature.handleRoute and
 * returning no value to the caller.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.auth3.AuthFeature
import app.route.RouteConsumer
import route.RouteStage

@Keep
class AuthModuleAuthOnlyForGameConsumer : RouteConsumer("", "/game/auth/only") {

    override fun consume(call: RouteStage<*>) {
        AuthFeature.handleRoute(
            call.requireRoute()
        )
    }

    /**
     * Int.MAX_VALUE is the highest priority a consumer can declare.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
