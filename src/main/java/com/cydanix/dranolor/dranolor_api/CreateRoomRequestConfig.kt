/*
 * Sets the callbacks for the create-room check request, handing one shared callback to the
 * success, API-error and failure handlers.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.PublicLiveCreateRoomCheckBean
import app.net.request.CallbackBuilder

internal class CreateRoomRequestConfig(
        private val callback: () -> Unit
) : Function1<CallbackBuilder<PublicLiveCreateRoomCheckBean>, Unit> {

    override fun invoke(request: CallbackBuilder<PublicLiveCreateRoomCheckBean>) {
        with(request) {
            onSuccess(CreateRoomCheckSuccessCallback(callback))
            onError(CreateRoomCheckApiResultCallback(callback))
            // On a network failure, the callback runs directly through CreateRoomErrorHandler.
            onFailure(CreateRoomErrorHandler(callback))
        }
    }
}
