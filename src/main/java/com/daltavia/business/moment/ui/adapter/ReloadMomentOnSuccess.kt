/*
 * Response handler for a moment reload call that receives an ApiResult; it sets loading to true
 * and then checks the context.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall
import util.isContextValid

internal class ReloadMomentOnSuccess(
    private val detailType: MomentDetailType,
) : (ApiCall<ResponseBaseBean<Moment>>, ApiResult?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<Moment>>,
        result: ApiResult?,
    ) {
        // Set before the context check, so it changes even when the handler returns early.
        detailType.setLoading(true)
        val activity = detailType.context
        if (!isContextValid(activity)) {
            return
        }
    }
}
