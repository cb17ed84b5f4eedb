/*
 * Handles "/chat/send_miss_you" by giving the stage's required route to
 * MsgApiModule2.instance.showExpressLoveDialog.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.liveroom.ids.MsgApiModule2
import route.RouteStage
import app.route.RouteConsumer

/**
 * MsgApiModuleSendMissYouWithDialogConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MsgApiModuleSendMissYouWithDialogConsumer : RouteConsumer("", "/chat/send_miss_you") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Only the required route is forwarded; nothing else on the stage is read here.
     */
    override fun consume(call: RouteStage<*>) {
        MsgApiModule2.instance.showExpressLoveDialog(
            call.requireRoute()
        )
    }
}
