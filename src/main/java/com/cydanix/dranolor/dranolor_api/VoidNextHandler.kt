/*
 * Response handler for payload-free calls that discards the call and data and invokes the stored
 * callback.
 */
package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class VoidNextHandler(private val callback: () -> Unit) : (Call<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, data: Any?) {
        callback()
    }
}
