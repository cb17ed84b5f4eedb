/*
 * Ignores the Throwable failure, possibly null, of an Any-typed request and leaves the view
 * unchanged.
 */
package com.cydanix.msg.msg_api.view

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

object MissTaErrorCallback : Function2<ApiCall<ResponseBaseBean<Any>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, throwable: Throwable?) {
        // do nothing
    }
}
