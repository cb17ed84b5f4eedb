/*
 * Handles "/check/love/notice" by calling showLoveNotice on MsgApiModule2.instance with the
 * stage's required route.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.liveroom.ids.MsgApiModule2
import route.RouteStage
import app.route.RouteConsumer

/**
 * MsgApiModuleCheckHasLoveNoticeConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MsgApiModuleCheckHasLoveNoticeConsumer : RouteConsumer("", "/check/love/notice") {

    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // Reads MsgApiModule2.instance on every call, then passes the route over unchanged.
        MsgApiModule2.instance.showLoveNotice(
            call.requireRoute()
        )
    }
}
