/*
 * Failure handler for a moment reload call; it sets loading to true and then checks that the
 * context is still valid.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall
import util.isContextValid

internal class ReloadMomentOnFailure(
    private val detailType: MomentDetailType,
) : (ApiCall<ResponseBaseBean<Moment>>, Throwable?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<Moment>>,
        error: Throwable?,
    ) {
        // Set before the check, so it applies even on an early return.
        detailType.setLoading(true)
        val activity = detailType.context
        if (!isContextValid(activity)) {
            return
        }
    }
}
