/*
 * Handles "/widget/sensor/install" by passing the call's required route to
 * WidgetModule.reportWidgetInstall.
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
public class WidgetModuleSensorWidgetInstallConsumer : Consumer("", "/widget/sensor/install") {
  override fun consume(call: Call<*>): Any? {
    handle(call)
    return Unit
  }

  public fun handle(call: Call<*>): Unit = WidgetModule.reportWidgetInstall(call.requireRoute())

  /**
   * Priority is Int.MAX_VALUE, the largest Int, as in the other generated consumers.
   */
  public override fun getPriority(): Int = Int.MAX_VALUE
}
