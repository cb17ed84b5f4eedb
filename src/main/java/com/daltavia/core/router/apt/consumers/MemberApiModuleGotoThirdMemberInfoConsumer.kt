/*
 * Handles the "/noclick/member/info" route by handing the stage's required route to
 * MemberRouter.openInfoNoClickRoute; consume forwards to consumeCall and returns Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import member.route.MemberRouter
import route.RouteStage

@Keep
class MemberApiModuleGotoThirdMemberInfoConsumer : RouteConsumer("", "/noclick/member/info") {
    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        MemberRouter.openInfoNoClickRoute(call.requireRoute())
    }

    /**
     * Int.MAX_VALUE, the largest Int value.
     */
    override fun getPriority(): Int = 2147483647
}
