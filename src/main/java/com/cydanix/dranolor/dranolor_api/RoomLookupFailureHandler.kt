/*
 * Failure handler for the room lookup request. When a throwable is present, it asks
 * ApiErrorHandler for an error message using the app context; a null throwable does nothing.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ResponseBaseBean
import app.coroutine2.Globals.AppContext as Globals
import app.net.request.ApiErrorHandler
import retrofit2.Call

internal object RoomLookupFailureHandler : Function2<Call<ResponseBaseBean<DranoLorRoom>>, Throwable?, Unit> {

    override fun invoke(call: Call<ResponseBaseBean<DranoLorRoom>>, thr: Throwable?) {
        thr?.let { ApiErrorHandler.getErrorMessage(Globals.getAppContext(), it) }
    }
}
