package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.cydanix.member.shitu.ShituRouter
import route.RouteStage
import app.route.RouteConsumer

/**
 * ShituApiModuleGotoBaishiConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class ShituApiModuleGotoBaishiConsumer : RouteConsumer("", "/goto/baishi/list") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Forwards the required route to ShituRouter.openBaishiFragment; no result is
     * returned.
     */
    override fun consume(call: RouteStage<*>) {
        ShituRouter.openBaishiFragment(
            call.requireRoute()
        )
    }
}
