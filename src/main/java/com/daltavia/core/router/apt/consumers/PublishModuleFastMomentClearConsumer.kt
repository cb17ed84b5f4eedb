/*
 * Route consumer for /moment/fastmoment/clear that passes the call's required route to
 * FastMomentRouter.clear and returns its result.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep

import app.lib.feature.publish.moment.fast.FastMomentRouter
import app.route.RouteConsumer
import route.RouteStage as RouteCall

@Keep
class PublishModuleFastMomentClearConsumer : RouteConsumer("", "/moment/fastmoment/clear") {
  override fun consume(call: RouteCall<*>): Any? {
    return FastMomentRouter.clear(call.requireRoute())
  }
}
