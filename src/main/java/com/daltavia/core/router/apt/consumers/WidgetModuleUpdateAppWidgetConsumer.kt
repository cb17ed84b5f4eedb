/*
 * Handles "/widget/update" by passing the call's required route to WidgetModule.openSceneRoute.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import route.RouteStage as Call
import app.route.RouteConsumer as Consumer
import com.cydanix.feature.appwidget.appwidget_api.WidgetModule

/**
 * GENERATE BY apt auto generator.
 */
@Keep
public class WidgetModuleUpdateAppWidgetConsumer : Consumer("", "/widget/update") {
  /**
   * consume returns Unit after handle runs, so the router gets a non-null result.
   */
  override fun consume(call: Call<*>): Any? {
    handle(call)
    return Unit
  }

  public fun handle(call: Call<*>): Unit = WidgetModule.openSceneRoute(call.requireRoute())

  public override fun getPriority(): Int = Int.MAX_VALUE
}
