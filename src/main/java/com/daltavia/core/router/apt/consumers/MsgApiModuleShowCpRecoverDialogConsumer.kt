/*
 * Handles "/msg/cp_recover_dialog" by forwarding the stage's required route to
 * MsgApiModule2.instance.showCpRecoverDialog.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.liveroom.ids.MsgApiModule2
import route.RouteStage
import app.route.RouteConsumer

/**
 * MsgApiModuleShowCpRecoverDialogConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MsgApiModuleShowCpRecoverDialogConsumer : RouteConsumer("", "/msg/cp_recover_dialog") {

    /**
     * Int.MAX_VALUE leaves no room for any other consumer to claim a higher priority than this
     * one.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        MsgApiModule2.instance.showCpRecoverDialog(
            call.requireRoute()
        )
    }
}
