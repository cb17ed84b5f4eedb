/*
 * Receives the Throwable failure of a live-info request, possibly null, and discards it, so
 * nothing changes on this path.
 */
package com.cydanix.msg.msg_api.view

import com.cydanix.msg.msg_common.msg.bean.LiveInfoBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

object LiveInfoErrorCallback : Function2<ApiCall<ResponseBaseBean<LiveInfoBean>>, Throwable?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<LiveInfoBean>>,
        throwable: Throwable?
    ) {
        // do nothing
    }
}
