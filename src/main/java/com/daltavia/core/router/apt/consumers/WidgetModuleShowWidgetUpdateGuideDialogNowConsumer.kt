/*
 * Handles "/widget/update_guide_dialog/show_now" by passing the call's required route to
 * WidgetModule.showGuide.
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
public class WidgetModuleShowWidgetUpdateGuideDialogNowConsumer : Consumer("", "/widget/update_guide_dialog/show_now") {
  override fun consume(call: Call<*>): Any? {
    handle(call)
    return Unit
  }

  public fun handle(call: Call<*>): Unit = WidgetModule.showGuide(call.requireRoute())

  /**
   * Int.MAX_VALUE, as in every consumer here. The "/show_schedule" consumer calls showUpdateGuide
   * instead.
   */
  public override fun getPriority(): Int = Int.MAX_VALUE
}
