/*
 * Maps /hs_apm/add_tag to MainRouteActions.addApmTag, which handle calls with the stage's required
 * route; consume then returns Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.MainRouteActions

import route.RouteStage

/**
 * Route: /hs_apm/add_tag
 */
@Keep
class MainModuleAddApmTagConsumer : RouteConsumer("", "/hs_apm/add_tag") {
    /**
     * Same largest-Int priority that every consumer in this package reports.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        MainRouteActions.addApmTag(route)
    }
}
