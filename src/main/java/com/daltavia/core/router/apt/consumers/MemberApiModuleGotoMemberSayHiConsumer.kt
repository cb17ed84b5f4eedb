/*
 * Routes /member/member_info to MemberRouter.recallPushMessage; handle passes the required route
 * and consume returns Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import member.route.MemberRouter

import route.RouteStage

/**
 * Route: /member/member_info
 */
@Keep
class MemberApiModuleGotoMemberSayHiConsumer : RouteConsumer("", "/member/member_info") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any {
        handle(call)
        return Unit
    }

    /**
     * The path /member/member_info reaches recallPushMessage here, whereas /member/info goes to
     * openInfoTabRoute.
     */
    fun handle(call: RouteStage<*>) {
        val route = call.requireRoute()
        MemberRouter.recallPushMessage(route)
    }
}
