/*
 * Route consumer for /moment/fastmoment that hands the call's required route to
 * FastMomentRouter.open and returns its result.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep

import app.lib.feature.publish.moment.fast.FastMomentRouter
import app.route.RouteConsumer
import route.RouteStage as RouteCall

@Keep
class PublishModuleFastMomentConsumer : RouteConsumer("", "/moment/fastmoment") {
  override fun consume(call: RouteCall<*>): Any? {
    return FastMomentRouter.open(call.requireRoute())
  }
}
