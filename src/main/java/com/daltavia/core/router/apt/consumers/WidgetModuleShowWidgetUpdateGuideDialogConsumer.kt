/*
 * Handles "/widget/update_guide_dialog/show_schedule" by passing the call's required route to
 * WidgetModule.showUpdateGuide.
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
public class WidgetModuleShowWidgetUpdateGuideDialogConsumer : Consumer("", "/widget/update_guide_dialog/show_schedule") {
  override fun consume(call: Call<*>): Any? {
    handle(call)
    return Unit
  }

  public fun handle(call: Call<*>): Unit = WidgetModule.showUpdateGuide(call.requireRoute())

  /**
   * Priority is Int.MAX_VALUE. The sibling "/show_now" consumer calls showGuide instead of
   * showUpdateGuide.
   */
  public override fun getPriority(): Int = Int.MAX_VALUE
}
