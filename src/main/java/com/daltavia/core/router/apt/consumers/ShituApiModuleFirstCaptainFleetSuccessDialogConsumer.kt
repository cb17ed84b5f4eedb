package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.member.shitu.ShituRouter
import route.RouteStage
import app.route.RouteConsumer

/**
 * ShituApiModuleFirstCaptainFleetSuccessDialogConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class ShituApiModuleFirstCaptainFleetSuccessDialogConsumer :
    RouteConsumer("", "/first/fleet/dialog") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Hands the route to ShituRouter.openFirstCompleteFleet and returns nothing to the
     * caller of this path.
     */
    override fun consume(call: RouteStage<*>) {
        ShituRouter.openFirstCompleteFleet(
            call.requireRoute()
        )
    }
}
