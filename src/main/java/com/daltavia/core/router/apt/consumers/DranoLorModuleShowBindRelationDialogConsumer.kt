/*
 * Handles "/bind/relation/dialog" by passing the call's required route to
 * DranoLorService.showBindRelationDialog, at priority Int.MAX_VALUE.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import route.RouteStage as Call
import app.route.RouteConsumer as Consumer
import com.dranolor.feature.module.api.DranoLorService

/**
 * GENERATE BY apt auto generator.
 */
@Keep
public class DranoLorModuleShowBindRelationDialogConsumer : Consumer("", "/bind/relation/dialog") {
  /**
   * Returns whatever the service call returns, with no separate handle method.
   */
  override fun consume(call: Call<*>): Any? = DranoLorService.showBindRelationDialog(call.requireRoute())

  public override fun getPriority(): Int = Int.MAX_VALUE
}
