/*
 * Handles "/moment/take_shot/check" by passing the stage's required route to
 * MomentPublishGuide.getCloseFriends.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.generated.MomentPublishGuide
import route.RouteStage
import app.route.RouteConsumer

/**
 * PublishModuleCheckHasCloseFriendConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class PublishModuleCheckHasCloseFriendConsumer : RouteConsumer("", "/moment/take_shot/check") {

    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // Anything getCloseFriends returns is dropped, since consume declares no return type.
        MomentPublishGuide.getCloseFriends(
            call.requireRoute()
        )
    }
}
