/*
 * Sets the room lookup request's callbacks: success goes to RoomLookupSuccessHandler, API errors
 * are ignored, and failures go to RoomLookupFailureHandler.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import kotlin.jvm.internal.Ref
import app.net.request.CallbackBuilder

internal class RoomLookupRequestConfig(
        private val params: Ref.ObjectRef<LiveParamsBean>
) : Function1<CallbackBuilder<DranoLorRoom>, Unit> {

    override fun invoke(request: CallbackBuilder<DranoLorRoom>) {
        with(request) {
            // The same ObjectRef is passed on so the handler can write room_id and room_type into
            // the caller's params.
            onSuccess(RoomLookupSuccessHandler(params))
            onError(IgnoreApiResultHandler)
            onFailure(RoomLookupFailureHandler)
        }
    }
}
