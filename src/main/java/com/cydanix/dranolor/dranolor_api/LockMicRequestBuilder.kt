/*
 * Attaches callbacks to the lock or unlock mic request: LockMicSuccessHandler handles responses,
 * while onError and onFailure each show a toast through shared handlers.
 */
package com.cydanix.dranolor.dranolor_api

import app.net.request.CallbackBuilder

internal class LockMicRequestBuilder(
    private val isUnlock: Boolean,
    private val fragment: PublicLiveFragment
) : Function1<CallbackBuilder<String>, Unit> {
    override fun invoke(builder: CallbackBuilder<String>) {
        builder.onResponse(LockMicSuccessHandler(isUnlock, fragment))
        builder.onError(ApiResultToastHandler)
        builder.onFailure(RequestFailureToastHandler)
    }
}
