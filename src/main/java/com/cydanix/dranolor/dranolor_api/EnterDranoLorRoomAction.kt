/*
 * Acts as a no-argument action that asks DranoLorRouteHandler to leave any current room, then join
 * through EnterRoomResultCallback.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import kotlin.jvm.internal.Ref

class EnterDranoLorRoomAction(
  private val liveParams: Ref.ObjectRef<LiveParamsBean>,
  private val fromPage: String
) : Function0<Unit> {

  override fun invoke() {
    DranoLorRouteHandler.exitIfInRoom(EnterRoomResultCallback(liveParams, fromPage))
  }
}
