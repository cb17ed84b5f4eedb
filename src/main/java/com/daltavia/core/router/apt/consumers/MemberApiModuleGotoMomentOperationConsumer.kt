/*
 * Routes /moment/moment_operation to MemberRouter.openMemberInfoRoute, which handle calls with the
 * stage's required route.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import member.route.MemberRouter

import route.RouteStage

/**
 * Route: /moment/moment_operation
 */
@Keep
class MemberApiModuleGotoMomentOperationConsumer : RouteConsumer("", "/moment/moment_operation") {
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Discards the call's outcome and returns Unit to the router.
     */
    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        MemberRouter.openMemberInfoRoute(route)
    }
}
