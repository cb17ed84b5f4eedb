/*
 * Routes /moment/go_to_chat to MemberRouter.openChatRoute, reading the required route in handle;
 * consume wraps handle and returns Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import member.route.MemberRouter

import route.RouteStage

/**
 * Route: /moment/go_to_chat
 */
@Keep
class MemberApiModuleGotoChatConsumer : RouteConsumer("", "/moment/go_to_chat") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        MemberRouter.openChatRoute(route)
    }
}
