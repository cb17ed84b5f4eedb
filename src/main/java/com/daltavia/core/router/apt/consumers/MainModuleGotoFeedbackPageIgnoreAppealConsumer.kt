/*
 * Routes /feedback/ignore/appeal to MainRouteActions.openBanFeedback with the required route;
 * handle makes the call and consume returns Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.MainRouteActions

import route.RouteStage

/**
 * Route: /feedback/ignore/appeal
 */
@Keep
class MainModuleGotoFeedbackPageIgnoreAppealConsumer : RouteConsumer("", "/feedback/ignore/appeal") {
    /**
     * Int.MAX_VALUE, the same priority as the other consumers here.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        MainRouteActions.openBanFeedback(route)
    }
}
