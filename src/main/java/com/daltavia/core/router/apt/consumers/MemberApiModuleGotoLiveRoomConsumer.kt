package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import member.route.MemberRouter

import route.RouteStage

/**
 * Route: /moment/go_to_live_room
 */
@Keep
class MemberApiModuleGotoLiveRoomConsumer : RouteConsumer("", "/moment/go_to_live_room") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    /**
     * The route path names a live room, and the call made is MemberRouter.openDranoLorRoute.
     */
    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        MemberRouter.openDranoLorRoute(route)
    }
}
