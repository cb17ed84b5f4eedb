/*
 * Handles "/moment/daily_task" by forwarding the stage's required route to
 * MomentFriendManager.openDailyTaskDialog.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.resources3.MomentFriendManager
import route.RouteStage
import app.route.RouteConsumer

/**
 * MomentApiModuleShowDailyTaskDialogConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MomentApiModuleShowDailyTaskDialogConsumer : RouteConsumer("", "/moment/daily_task") {

    /**
     * Int.MAX_VALUE is the largest Int, so no consumer can report a higher priority than this one.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        MomentFriendManager.openDailyTaskDialog(
            call.requireRoute()
        )
    }
}
