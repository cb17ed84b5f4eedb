package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer

import androidx.annotation.Keep

import com.cydanix.keepsake.KeepsakeModule

import callback.RouterCallback

import route.RouteStage

/**
 * Route: /send/keepsake/gift
 */
@Keep
class KeepsakeModuleSendKeepsakeGiftConsumer : RouteConsumer("", "/send/keepsake/gift") {
    /**
     * Forwards the required route to KeepsakeModule.applyCpRelation and hands its RouterCallback<Boolean>
     * back to the caller unchanged, so the result is whatever that call yields.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<Boolean> {
        val route = call.requireRoute()
        return KeepsakeModule.applyCpRelation(route)
    }

    override fun getPriority(): Int = Int.MAX_VALUE
}
