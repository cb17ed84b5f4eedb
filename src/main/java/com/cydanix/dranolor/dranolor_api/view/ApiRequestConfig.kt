/*
 * Sets a response handler that ignores both of its arguments, so a response triggers nothing.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.net.request.CallbackBuilder
import com.daltavia.core.common.api.ApiResult

public object ApiRequestConfig : Function1<CallbackBuilder<ApiResult>, Unit> {
    public final override fun invoke(it: CallbackBuilder<ApiResult>) {
        it.setOnResponse { _, _ ->
        }
    }
}
