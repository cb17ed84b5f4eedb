/*
 * Handles a transport failure of the room join request: posts JoinRoomFailedEvent first so
 * listeners can react, then shows the error through ApiErrorHandler using the application context.
 */
package com.cydanix.dranolor.dranolor_api

import app.base2.EventBus
import app.coroutine2.Globals.AppContext as Globals
import app.model.JoinRoomFailedEvent
import app.net.request.ApiErrorHandler
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

object JoinPublicLiveErrorHandler :
  Function2<Call<ResponseBaseBean<DranoLorRoom>>, Throwable?, Unit> {

  override fun invoke(
    call: Call<ResponseBaseBean<DranoLorRoom>>,
    t: Throwable?
  ) {
    EventBus.post(JoinRoomFailedEvent())
    ApiErrorHandler.showException(Globals.applicationContext, t)
  }
}
