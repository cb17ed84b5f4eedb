/*
 * Handles the router path "/ai/story/conversation" by passing the call's required route to
 * AiFriendService.createAiFriendConversation.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.aifriend.feature.module.api.AiFriendService
import route.RouteStage as Call
import app.route.RouteConsumer as Consumer

/**
 * GENERATE BY apt auto generator.
 */
@Keep
public class AiFriendModuleCreateAiFriendConversationConsumer : Consumer("", "/ai/story/conversation") {
  override fun consume(call: Call<*>): Any? {
    handle(call)
    // consume always returns Unit, a non-null result, since handle itself returns nothing.
    return Unit
  }

  public fun handle(call: Call<*>): Unit = AiFriendService.createAiFriendConversation(call.requireRoute())

  public override fun getPriority(): Int = Int.MAX_VALUE
}
