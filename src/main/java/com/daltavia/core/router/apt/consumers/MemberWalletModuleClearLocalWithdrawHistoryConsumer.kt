/*
 * Serves "/wallet/clear_withdraw_history" by calling MemberWalletModule2.clearAlipayWithdrawFlag
 * with the required route; unlike the "/wallet/has_withdraw_history" consumer, it hands back no
 * value.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import app.resources5.MemberWalletModule2
import route.RouteStage

@Keep
class MemberWalletModuleClearLocalWithdrawHistoryConsumer : RouteConsumer("", "/wallet/clear_withdraw_history") {
    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        MemberWalletModule2.clearAlipayWithdrawFlag(call.requireRoute())
    }

    override fun getPriority(): Int = 2147483647
}
