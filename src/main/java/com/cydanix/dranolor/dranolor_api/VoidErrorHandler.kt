package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as Ilili_2

/**
 * Runs the callback and ignores the throwable.
 */
internal class VoidErrorHandler(private val callback: () -> Unit) :
    (Ilili_2<ResponseBaseBean<Any>>, Throwable?) -> Unit {
    override fun invoke(call: Ilili_2<ResponseBaseBean<Any>>, e: Throwable?) {
        callback()
    }
}
