package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep

import app.lib.feature.publish.moment.fast.FastMomentRouter
import app.lib.core.router.dispatch.consumer.RouteConsumer
import app.lib.core.router.dispatch.call.RouteCall

@Keep
class PublishModuleFastMomentClearConsumer : RouteConsumer("/moment/fastmoment/clear", "") {
  /**
   * Returns whatever FastMomentRouter.clear gives for the call arguments.
   */
  override fun consume(call: RouteCall<*>): Any? {
    return FastMomentRouter.clear(call.getArguments())
  }
}
