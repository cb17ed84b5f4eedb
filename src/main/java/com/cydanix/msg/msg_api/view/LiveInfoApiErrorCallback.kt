/*
 * Handles the API-level error of a live-info request, where an ApiResult may describe the failure
 * or be null, by ignoring it.
 */
package com.cydanix.msg.msg_api.view

import com.cydanix.msg.msg_common.msg.bean.LiveInfoBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

object LiveInfoApiErrorCallback : Function2<ApiCall<ResponseBaseBean<LiveInfoBean>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<LiveInfoBean>>, result: ApiResult?) {
        // do nothing
    }
}
