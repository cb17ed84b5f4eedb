/*
 * Answers the route /cydanix/top/bg with the non-null Int returned by EchoModule.routeCode for the
 * route.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import app.resid.EchoModule
import route.RouteStage

@Keep
class EchoModuleGetTopBgResIdConsumer : RouteConsumer("", "/cydanix/top/bg") {

    /**
     * Int.MAX_VALUE is the highest priority a consumer can declare.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }

    override fun consume(call: RouteStage<*>): Int {
        return EchoModule.routeCode(call.requireRoute())
    }
}
