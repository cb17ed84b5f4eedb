/*
 * Answers "/wallet/has_withdraw_history" with the Boolean that
 * MemberWalletModule2.hasAlipayWithdrawSuccess returns for the required route, passed straight
 * back from consume.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import app.resources5.MemberWalletModule2
import route.RouteStage

@Keep
class MemberWalletModuleHasLocalWithdrawHistoryConsumer : RouteConsumer("", "/wallet/has_withdraw_history") {
    override fun consume(call: RouteStage<*>): Boolean = MemberWalletModule2.hasAlipayWithdrawSuccess(call.requireRoute())

    override fun getPriority(): Int = 2147483647
}
