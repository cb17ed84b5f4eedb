/*
 * Response handler for an unlike request that shows the UNLIKE_SUCCESS string resource as a toast,
 * but only while the detail type's context is still valid.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import resource.Strings
import toast.showResToast
import util.isContextValid

internal class ShowUnlikeResult(
    private val detailType: MomentDetailType,
) : (ApiCall<ResponseBaseBean<ApiResult>>, ApiResult?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<ApiResult>>,
        result: ApiResult?,
    ) {
        val activity = detailType.context
        // Checking first keeps the toast from appearing once the context is no longer valid.
        if (!isContextValid(activity)) {
            return
        }
        showResToast(Strings.UNLIKE_SUCCESS)
    }
}
