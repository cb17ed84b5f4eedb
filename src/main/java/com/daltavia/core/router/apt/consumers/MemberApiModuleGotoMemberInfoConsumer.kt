/*
 * Routes /member/info to MemberRouter.openInfoTabRoute; handle passes the stage's required route
 * and consume returns Unit afterwards.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import member.route.MemberRouter

import route.RouteStage

/**
 * Route: /member/info
 */
@Keep
class MemberApiModuleGotoMemberInfoConsumer : RouteConsumer("", "/member/info") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        MemberRouter.openInfoTabRoute(route)
    }
}
