/*
 * Handles a delete-moment response that arrives as an ApiResult by setting the receiver's
 * canDelete to true, ignoring both the call and the result.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall

/**
 * 删除动态请求返回 ApiResult 时恢复可删除状态。
 */
class DeleteMomentCallHandler(private val receiver: MomentType) : (ApiCall<ResponseBaseBean<Moment?>?>, ApiResult?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Moment?>?>, result: ApiResult?) {
        receiver.canDelete = true
    }
}
