/*
 * Receives the result of exitIfInRoom, writes it to the log when a LogWriter service is found, and
 * then joins the requested room.
 */
package com.cydanix.dranolor.dranolor_api

import app.logging2.LogWriter
import com.cydanix.core.common.data.live.LiveParamsBean
import core.log.LogManager
import kotlin.jvm.internal.Ref

class EnterRoomResultCallback(
  private val liveParams: Ref.ObjectRef<LiveParamsBean>,
  private val fromPage: String
) : Function2<Boolean?, String?, Unit> {

  override fun invoke(success: Boolean?, msg: String?) {
    LogManager.findService(LogWriter::class.java)?.run {
      i(
        DranoLorRouteHandler.TAG,
        "enterDranoLorRoom::id=${liveParams.element?.room_id}::showLeaveRoomDialog::exitIfInRoom::success:$success,msg:$msg"
      )
    }
    // The join goes ahead even when success is false or null, and liveParams.element is read at
    // this point, so changes made through the shared Ref are used.
    DranoLorRouteHandler.realJoinRoom(liveParams.element, fromPage)
  }
}
