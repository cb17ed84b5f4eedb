/*
 * Routes /keepsake/oneday_cp/announce_tip_dialog to KeepsakeModule.showOnedayCpAnnounceTip,
 * reading the stage's required route directly in consume with no separate handle method.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.keepsake.KeepsakeModule

import callback.RouterCallback

import route.RouteStage

/**
 * Route: /keepsake/oneday_cp/announce_tip_dialog
 */
@Keep
class KeepsakeModuleShowOnedayCpAnnounceTipDialogConsumer : RouteConsumer("", "/keepsake/oneday_cp/announce_tip_dialog") {
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Unlike the Unit-returning consumers, this passes back the RouterCallback<Boolean> from
     * showOnedayCpAnnounceTip.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<Boolean> {
        // Named ctx here, but it is the same required route that the other consumers in this
        // package read.
        val ctx = call.requireRoute()
        return KeepsakeModule.showOnedayCpAnnounceTip(ctx)
    }
}
