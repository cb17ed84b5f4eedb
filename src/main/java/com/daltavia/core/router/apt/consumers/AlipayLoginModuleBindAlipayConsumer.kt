/*
 * Handles the route /login/alipay/bind by passing the route to AlipayLoginManager.requestLogin and
 * returning the RouterCallback it produces.
 */
package com.daltavia.core.router.apt.consumers

import app.login.alipay.AlipayLoginManager
import androidx.annotation.Keep
import callback.RouterCallback
import com.cydanix.core.common.data.alipay.AlipayLoginResponse
import app.route.RouteConsumer
import route.RouteStage

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class AlipayLoginModuleBindAlipayConsumer : RouteConsumer("", "/login/alipay/bind") {

    /**
     * Int.MAX_VALUE is the largest possible priority value.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): RouterCallback<AlipayLoginResponse> {
        // The returned RouterCallback carries the login response to the route caller.
        return AlipayLoginManager.requestLogin(call.requireRoute())
    }
}
