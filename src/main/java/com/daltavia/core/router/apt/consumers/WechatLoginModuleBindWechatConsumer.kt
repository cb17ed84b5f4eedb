package com.daltavia.core.router.apt.consumers

import app.login4.WeChatLogin
import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.core.common.data.wechat.WeChatLoginResponse
import callback.RouterCallback
import route.RouteStage

/**
 * Returns the RouterCallback to the caller, so the caller decides when to run the request and how to read
 * the response.
 */
@Keep
class WechatLoginModuleBindWechatConsumer : RouteConsumer("", "/login/wechat/bind") {
    override fun getPriority(): Int = 2147483647

    /**
     * The explicit RouterCallback<WeChatLoginResponse?> type fixes what "/login/wechat/bind" yields to
     * callers.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<WeChatLoginResponse?> =
        WeChatLogin.loginWithWeChat(call.requireRoute())
}
