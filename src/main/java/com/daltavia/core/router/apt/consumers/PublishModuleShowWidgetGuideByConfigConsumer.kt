/*
 * Handles "/moment/show_update_widget_guide_by_config" by passing the stage's required route to
 * MomentPublishGuide.handleRoute.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.generated.MomentPublishGuide
import route.RouteStage
import app.route.RouteConsumer

/**
 * PublishModuleShowWidgetGuideByConfigConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class PublishModuleShowWidgetGuideByConfigConsumer :
    RouteConsumer("", "/moment/show_update_widget_guide_by_config") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Declares no return type, so the router receives Unit after handleRoute runs.
     */
    override fun consume(call: RouteStage<*>) {
        MomentPublishGuide.handleRoute(
            call.requireRoute()
        )
    }
}
