/*
 * Answers "/moment/recommendClass" with what FragmentRoutes.recommendMomentPage returns for the
 * stage's required route.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import router.fragment.FragmentRoutes
import route.RouteStage
import app.route.RouteConsumer

/**
 * MomentRouteGetRecommendClassConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MomentRouteGetRecommendClassConsumer : RouteConsumer("", "/moment/recommendClass") {

    /**
     * Same Int.MAX_VALUE priority as every other consumer here, the top value an Int can hold.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Any? {
        return FragmentRoutes.recommendMomentPage(
            call.requireRoute()
        )
    }
}
