/*
 * Sets up the family history request's callback builder so that success, API error and network
 * failure all send their result to the same onResult callback.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.net.request.CallbackBuilder

import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData

internal class HistoryFamilyRequest(
    private val onResult: Function2<Boolean, Int?, Unit>
) : Function1<CallbackBuilder<HistoryFamilyData>, Unit> {
    override fun invoke(request: CallbackBuilder<HistoryFamilyData>) {
        request.onResponse = HistorySuccessCallback(onResult)
        request.onError = ApiErrorCallback(onResult)
        request.onFailure = HistoryFailureCallback(onResult)
    }
}
