/*
 * Turns the recent-mood request result into one nullable list callback: a success passes the
 * wrapper's label_ids, and an error or failure passes null.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.net.request.ResponseCallback
import com.daltavia.business.moment.bean.MomentRecentMoodWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.MoodBean
import retrofit2.Call as ApiCall

class RecentMoodLoadCallback(
    private val callback: ((List<MoodBean>?) -> Unit)?,
) : ResponseCallback<MomentRecentMoodWrapper>() {
    override fun onSuccess(
        call: ApiCall<ResponseBaseBean<MomentRecentMoodWrapper>>,
        wrapper: MomentRecentMoodWrapper?,
    ) {
        // A null wrapper also gives null here, so the caller cannot tell an empty success from an
        // error.
        callback?.invoke(wrapper?.label_ids)
    }

    override fun onError(
        call: ApiCall<ResponseBaseBean<MomentRecentMoodWrapper>>,
        result: ApiResult?,
    ) {
        // Error and failure both give null, so the caller handles every failed request the same
        // way.
        callback?.invoke(null)
    }

    override fun onFail(
        call: ApiCall<ResponseBaseBean<MomentRecentMoodWrapper>>,
        t: Throwable,
    ) {
        callback?.invoke(null)
    }
}
