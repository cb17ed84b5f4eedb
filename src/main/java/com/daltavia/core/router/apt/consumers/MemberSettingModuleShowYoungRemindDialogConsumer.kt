/*
 * Handles "/members/setting/teen/remind_dialog" by giving the required route to
 * RouteActions.handleTeenRemind; consumeCall makes that single call and consume returns its Unit
 * result.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import route.RouteStage
import support.RouteActions

@Keep
class MemberSettingModuleShowYoungRemindDialogConsumer : RouteConsumer("", "/members/setting/teen/remind_dialog") {
    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        RouteActions.handleTeenRemind(call.requireRoute())
    }

    override fun getPriority(): Int = 2147483647
}
