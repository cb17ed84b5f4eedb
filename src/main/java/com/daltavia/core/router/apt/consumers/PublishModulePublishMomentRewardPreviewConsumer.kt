/*
 * Handles "/publish/moment/reward_preview" by passing the stage's required route to
 * MomentPublishGuide.showRewardDetailDialog.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.generated.MomentPublishGuide
import route.RouteStage
import app.route.RouteConsumer

/**
 * PublishModulePublishMomentRewardPreviewConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class PublishModulePublishMomentRewardPreviewConsumer :
    RouteConsumer("", "/publish/moment/reward_preview") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Unlike the reward-guide consumer, this one returns nothing to the router.
     */
    override fun consume(call: RouteStage<*>) {
        MomentPublishGuide.showRewardDetailDialog(
            call.requireRoute()
        )
    }
}
