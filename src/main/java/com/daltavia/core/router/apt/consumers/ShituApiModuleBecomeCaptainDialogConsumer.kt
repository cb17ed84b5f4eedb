package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.member.shitu.ShituRouter
import route.RouteStage
import app.route.RouteConsumer

/**
 * ShituApiModuleBecomeCaptainDialogConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class ShituApiModuleBecomeCaptainDialogConsumer : RouteConsumer("", "/become/captain/dialog") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Passes the required route to ShituRouter.openBecomeCaptain; this consumer returns
     * no value to the router.
     */
    override fun consume(call: RouteStage<*>) {
        ShituRouter.openBecomeCaptain(
            call.requireRoute()
        )
    }
}
