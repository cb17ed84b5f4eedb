/*
 * Answers "/moment/memberClass" with the result of FragmentRoutes.memberDetailPage for the stage's
 * required route.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import router.fragment.FragmentRoutes
import route.RouteStage
import app.route.RouteConsumer

/**
 * MomentRouteGetMemberClassConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MomentRouteGetMemberClassConsumer : RouteConsumer("", "/moment/memberClass") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Returned unchanged as Any?, so a caller must cast it and allow for null.
     */
    override fun consume(call: RouteStage<*>): Any? {
        return FragmentRoutes.memberDetailPage(
            call.requireRoute()
        )
    }
}
