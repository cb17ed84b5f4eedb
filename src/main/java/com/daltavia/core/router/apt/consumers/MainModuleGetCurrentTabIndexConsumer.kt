/*
 * Answers /get/current/tab/index with the Int from MainRouteActions.getCurrentTabIndex, computed
 * from the required route and returned directly by consume.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.MainRouteActions

import route.RouteStage

/**
 * Route: /get/current/tab/index
 */
@Keep
class MainModuleGetCurrentTabIndexConsumer : RouteConsumer("", "/get/current/tab/index") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Int {
        val route = call.requireRoute()
        return MainRouteActions.getCurrentTabIndex(route)
    }
}
