/*
 * Answers the route /is/showing/conversation with the nullable Boolean from
 * CurrentConversation.matchesRoute, so a caller can get null as well as true or false.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import app.conversation.CurrentConversation
import route.RouteStage

@Keep
class ConversationModuleIsShowingConversationConsumer : RouteConsumer("", "/is/showing/conversation") {

    /**
     * Int.MAX_VALUE is the highest priority a consumer can declare.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Boolean? {
        return CurrentConversation.matchesRoute(call.requireRoute())
    }
}
