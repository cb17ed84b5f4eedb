/*
 * Sends "/confirm/wechat/pay" to WeChatLogin.handleQuery with the stage's route, and consume
 * returns Unit through consumeCall. Priority is declared last, but it is the same Int.MAX_VALUE as
 * in the sibling consumers.
 */
package com.daltavia.core.router.apt.consumers

import app.login4.WeChatLogin
import app.route.RouteConsumer
import androidx.annotation.Keep
import route.RouteStage

@Keep
class WechatLoginModuleConfirmWechatPayConsumer : RouteConsumer("", "/confirm/wechat/pay") {
    override fun consume(call: RouteStage<*>) = consumeCall(call)

    fun consumeCall(call: RouteStage<*>) {
        WeChatLogin.handleQuery(call.requireRoute())
    }

    override fun getPriority(): Int = 2147483647
}
