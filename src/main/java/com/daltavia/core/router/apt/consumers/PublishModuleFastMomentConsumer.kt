package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep

import app.lib.feature.publish.moment.fast.FastMomentRouter
import app.lib.core.router.dispatch.consumer.RouteConsumer
import app.lib.core.router.dispatch.call.RouteCall

@Keep
class PublishModuleFastMomentConsumer : RouteConsumer("/moment/fastmoment", "") {
  /**
   * Returns whatever FastMomentRouter.open gives for the call arguments.
   */
  override fun consume(call: RouteCall<*>): Any? {
    return FastMomentRouter.open(call.getArguments())
  }
}
