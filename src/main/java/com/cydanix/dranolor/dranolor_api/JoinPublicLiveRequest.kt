/*
 * Sets up a CallbackBuilder for the room lookup with three handlers: JoinPublicLiveCallback for
 * responses, DranoLorRoomFailureCallback for errors and JoinPublicLiveErrorHandler for failures.
 */
package com.cydanix.dranolor.dranolor_api

import callback.ResultCallback
import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import kotlin.jvm.internal.Ref
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler.DranoLorRoomFailureCallback

class JoinPublicLiveRequest(
  private val liveParams: Ref.ObjectRef<LiveParamsBean>,
  private val fromPage: String,
  private val roomIdCallback: ResultCallback<Int>
) :
  Function1<CallbackBuilder<DranoLorRoom>, Unit> {

  override fun invoke(
    callbackBuilder: CallbackBuilder<DranoLorRoom>) {
    // Each call builds a new response handler that carries this request's params, source page and
    // room-id callback.
    callbackBuilder.setOnResponse(JoinPublicLiveCallback(liveParams, fromPage, roomIdCallback))
    callbackBuilder.setOnError(DranoLorRoomFailureCallback)
    callbackBuilder.setOnFailure(JoinPublicLiveErrorHandler)
  }
}
