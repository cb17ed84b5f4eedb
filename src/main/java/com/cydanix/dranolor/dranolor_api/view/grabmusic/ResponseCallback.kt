package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 空回调
 */
object ResponseCallback : (Call<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(
        p1: Call<ResponseBaseBean<Any>>,
        p2: Any?
    ) {
        onResponse(p1, p2)
    }

    fun onResponse(
        call: Call<ResponseBaseBean<Any>>,
        response: Any?
    ) {
    }
}
