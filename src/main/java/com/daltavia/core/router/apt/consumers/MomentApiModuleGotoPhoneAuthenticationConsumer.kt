/*
 * Maps "/member/member_detail" to MomentFriendManager.replyToComment, called with the stage's
 * required route; consume delegates to consumeCall and the router receives Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import app.resources3.MomentFriendManager
import route.RouteStage

@Keep
class MomentApiModuleGotoPhoneAuthenticationConsumer : RouteConsumer("", "/member/member_detail") {
    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        MomentFriendManager.replyToComment(call.requireRoute())
    }

    override fun getPriority(): Int = 2147483647
}
