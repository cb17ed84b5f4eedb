/*
 * Configures the callback builder of a room-join call by filling its three outcome slots with
 * handlers that share the same live parameters.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import app.net.request.CallbackBuilder

internal class JoinRoomRequest(private val liveParams: LiveParamsBean?, private val source: String) :
    (CallbackBuilder<DranoLorRoom>) -> Unit {
    override fun invoke(builder: CallbackBuilder<DranoLorRoom>) {
        // Only the response handler also receives the source string; the error and failure
        // handlers get liveParams alone.
        builder.onResponse =
            JoinRoomSuccessHandler(liveParams, source)
        builder.onError =
            JoinRoomErrorHandler(liveParams)
        builder.onFailure =
            RealJoinRoomFailureHandler(liveParams)
    }
}
