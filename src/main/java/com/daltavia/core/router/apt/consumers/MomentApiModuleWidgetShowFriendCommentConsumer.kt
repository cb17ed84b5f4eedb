/*
 * Handles "/widget/show_friend_comment" by passing the stage's required route to
 * MomentFriendManager.ignoreRoute and returning Unit.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.resources3.MomentFriendManager
import route.RouteStage
import app.route.RouteConsumer

/**
 * MomentApiModuleWidgetShowFriendCommentConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MomentApiModuleWidgetShowFriendCommentConsumer : RouteConsumer("", "/widget/show_friend_comment") {

    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // The route is passed over as it is, and this consumer reads nothing else from the stage.
        MomentFriendManager.ignoreRoute(
            call.requireRoute()
        )
    }
}
