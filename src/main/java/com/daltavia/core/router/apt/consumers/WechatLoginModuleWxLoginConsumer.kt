/*
 * Maps "/login/wechat/wx_auth" onto WeChatLogin.verifyWeChatLogin, feeding it the stage's route.
 */
package com.daltavia.core.router.apt.consumers

import app.login4.WeChatLogin
import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.core.common.data.wechat.WxLoginVerifyResult
import callback.RouterCallback
import route.RouteStage

/**
 * Returns an unexecuted RouterCallback carrying the WeChat verification result type for
 * "/login/wechat/wx_auth".
 */
@Keep
class WechatLoginModuleWxLoginConsumer : RouteConsumer("", "/login/wechat/wx_auth") {
    /**
     * 2147483647 is Int.MAX_VALUE, the largest Int, matching the priority the sibling consumers
     * return.
     */
    override fun getPriority(): Int = 2147483647

    override fun consume(call: RouteStage<*>): RouterCallback<WxLoginVerifyResult?> =
        WeChatLogin.verifyWeChatLogin(call.requireRoute())
}
