/*
 * Singleton callback that takes a finished call and its response and ignores both;
 * EnqueueCallBlock uses it.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 空回调
 */
object ResponseCallback : (Call<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<Any>>,
        response: Any?
    ) {
        onResponse(call, response)
    }

    /**
     * The body is empty, so invoking this object has no effect.
     */
    fun onResponse(
        call: Call<ResponseBaseBean<Any>>,
        response: Any?
    ) {
    }
}
