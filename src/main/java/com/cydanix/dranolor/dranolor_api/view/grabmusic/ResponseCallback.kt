package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as d_2

/**
 * 空回调
 */
object ResponseCallback : (d_2<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(
        p1: d_2<ResponseBaseBean<Any>>,
        p2: Any?
    ) {
        onResponse(p1, p2)
    }

    fun onResponse(
        call: d_2<ResponseBaseBean<Any>>,
        response: Any?
    ) {
    }
}
