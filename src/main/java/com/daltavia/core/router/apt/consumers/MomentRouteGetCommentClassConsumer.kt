/*
 * Answers "/moment/commentClass" with whatever FragmentRoutes.momentCommentPage returns for the
 * stage's required route.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import router.fragment.FragmentRoutes
import route.RouteStage
import app.route.RouteConsumer

/**
 * MomentRouteGetCommentClassConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MomentRouteGetCommentClassConsumer : RouteConsumer("", "/moment/commentClass") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Returns the page call's result typed as Any?, so a null may reach whoever called consume.
     */
    override fun consume(call: RouteStage<*>): Any? {
        return FragmentRoutes.momentCommentPage(
            call.requireRoute()
        )
    }
}
