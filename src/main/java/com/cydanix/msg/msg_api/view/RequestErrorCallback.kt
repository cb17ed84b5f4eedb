/*
 * RequestConfigBlock registers this as the onFailure handler; it ignores the throwable, so a
 * failure shows no toast.
 */
package com.cydanix.msg.msg_api.view

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

object RequestErrorCallback : Function2<ApiCall<ResponseBaseBean<Any>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, throwable: Throwable?) {
        // do nothing
    }
}
