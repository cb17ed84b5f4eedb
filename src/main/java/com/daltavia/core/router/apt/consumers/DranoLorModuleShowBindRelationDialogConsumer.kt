package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import com.app.core.router.dispatch.call.Call
import com.app.core.router.dispatch.consumer.Consumer
import com.app.core.router.result.RouteResult
import com.dranolor.feature.module.api.DranoLorService

/**
 * GENERATE BY apt auto generator.
 */
@Keep
public class DranoLorModuleShowBindRelationDialogConsumer : Consumer("", "/bind/relation/dialog") {
  /**
   * Returns the service's RouteResult as is, so callers get the Boolean result from the dialog.
   */
  override fun consume(call: Call<*>): RouteResult<Boolean> = DranoLorService.showBindRelationDialog(call.args())

  /**
   * Highest possible priority for this consumer on "/bind/relation/dialog".
   */
  public override fun getPriority(): Int = Int.MAX_VALUE
}
