/*
 * Routes /reset/ignore/appeal to MainRouteActions.disableApmReporting, the call handle makes with
 * the stage's required route.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.MainRouteActions

import route.RouteStage

/**
 * Route: /reset/ignore/appeal
 */
@Keep
class MainModuleResetIgnoreAppealFlagConsumer : RouteConsumer("", "/reset/ignore/appeal") {
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Any is the declared type, but only Unit is ever returned.
     */
    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        MainRouteActions.disableApmReporting(route)
    }
}
