/*
 * Failure handler for calls with no payload that ignores the call and throwable and just runs the
 * callback.
 */
package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class VoidErrorHandler(private val callback: () -> Unit) :
    (Call<ResponseBaseBean<Any>>, Throwable?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, e: Throwable?) {
        callback()
    }
}
