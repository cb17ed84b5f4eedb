package com.aifriend.feature.module.api

import app.base2.EventBus
import lib.chat.ai.conversation.bean.event.ShowAiH5ConversationEvent
import route2.Route2

/**
 * The AI friend module's route service: "/ai/story/conversation" (with the "scene" parameter, as
 * the AI chat routes take it) asks the AI friend H5 screen to open the story chat of that scene.
 */
object AiFriendService {

    @JvmStatic
    fun createAiFriendConversation(route: Route2) {
        EventBus.post(ShowAiH5ConversationEvent(route.getString("scene"), true))
    }
}
