/*
 * On a failed delete-moment request, sets the receiver's canDelete to true; the throwable is
 * neither inspected nor reported.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall

/**
 * 删除动态请求异常时恢复可删除状态。
 */
class DeleteMomentFailure(private val receiver: MomentType) : (ApiCall<ResponseBaseBean<Moment?>?>, Throwable?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Moment?>?>, throwable: Throwable?) {
        receiver.canDelete = true
    }
}
