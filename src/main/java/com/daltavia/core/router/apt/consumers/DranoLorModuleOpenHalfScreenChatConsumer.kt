/*
 * Passes "/half/screen/chat" calls to DranoLorRouteHandler.openConversation and returns nothing to
 * the caller.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * "/half/screen/chat": Opens the conversation_id conversation in the half-screen chat.
 */
@Keep
class DranoLorModuleOpenHalfScreenChatConsumer : RouteConsumer("", "/half/screen/chat") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>) {
        // The handler receives the whole route and takes conversation_id from it.
        val route = call.requireRoute()
        DranoLorRouteHandler.openConversation(route)
    }
}
