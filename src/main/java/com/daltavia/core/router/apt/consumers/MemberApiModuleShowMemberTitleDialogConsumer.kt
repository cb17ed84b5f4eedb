/*
 * Answers "/member/dialog/show_member_title_dialog" by passing the required route to
 * MemberRouter.openSelectId through consumeCall, so consume yields Unit.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import member.route.MemberRouter
import route.RouteStage

@Keep
class MemberApiModuleShowMemberTitleDialogConsumer : RouteConsumer("", "/member/dialog/show_member_title_dialog") {
    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        MemberRouter.openSelectId(call.requireRoute())
    }

    /**
     * Set to Int.MAX_VALUE, the largest possible Int.
     */
    override fun getPriority(): Int = 2147483647
}
