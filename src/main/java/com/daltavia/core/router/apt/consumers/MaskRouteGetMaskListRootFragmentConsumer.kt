/*
 * Route consumer bound to /mask/maskListRootClass; it passes the call's required route to
 * MaskRouteHandler and returns that handler's result unchanged.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep

import ext.maskedball.api.router.core.handler.mask.MaskRouteHandler

import app.route.RouteConsumer
import route.RouteStage as RouteCall

/**
 * MaskRouteHandler.getMaskListRootFragment 实现
 */
@Keep
class MaskRouteGetMaskListRootFragmentConsumer : RouteConsumer("", "/mask/maskListRootClass") {
  override fun consume(call: RouteCall<*>): Any? {
    return MaskRouteHandler.getMaskListRootFragment(call.requireRoute())
  }
}
