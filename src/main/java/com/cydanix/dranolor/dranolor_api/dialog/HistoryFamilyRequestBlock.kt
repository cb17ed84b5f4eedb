/*
 * Fills a CallbackBuilder for the history family request, wiring its success, error and failure
 * handlers.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import app.net.request.CallbackBuilder

class HistoryFamilyRequestBlock(private val callback: (Boolean, Int?) -> Unit) :
    ((CallbackBuilder<HistoryFamilyData>) -> Unit) {
    override fun invoke(request: CallbackBuilder<HistoryFamilyData>) {
        // All three handlers share one callback, so it runs once per request with either parsed
        // data or false and null.
        request.onResponse = HistoryFamilySuccessCallback(callback)
        request.onError = HistoryFamilyErrorCallback(callback)
        request.onFailure = HistoryFamilyFailureCallback(callback)
    }
}
