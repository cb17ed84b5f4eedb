/*
 * Handles "/moment/check_add_close_friend" by handing the stage's required route to
 * MomentPublishGuide.checkAddFriendDialog.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.generated.MomentPublishGuide
import route.RouteStage
import app.route.RouteConsumer

/**
 * PublishModuleCheckNeedShowAddCloseGuideConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class PublishModuleCheckNeedShowAddCloseGuideConsumer : RouteConsumer("", "/moment/check_add_close_friend") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Yields Unit, so this consumer gives the router no result of the check.
     */
    override fun consume(call: RouteStage<*>) {
        MomentPublishGuide.checkAddFriendDialog(
            call.requireRoute()
        )
    }
}
