/*
 * Answers /check/big_dialog/showing with the Boolean from MainRouteActions.isReadyForRoute for the
 * required route, so callers receive a value rather than Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.MainRouteActions

import route.RouteStage

/**
 * Route: /check/big_dialog/showing
 */
@Keep
class MainModuleCheckShowBigDialogConsumer : RouteConsumer("", "/check/big_dialog/showing") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Boolean {
        val route = call.requireRoute()
        return MainRouteActions.isReadyForRoute(route)
    }
}
