package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as Ilili_2

/**
 * Runs the callback and ignores the data.
 */
internal class VoidNextHandler(private val callback: () -> Unit) : (Ilili_2<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(call: Ilili_2<ResponseBaseBean<Any>>, data: Any?) {
        callback()
    }
}
