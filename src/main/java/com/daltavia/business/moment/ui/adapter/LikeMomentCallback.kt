/*
 * Applies a like response: the returned moment's is_like sets the tracked event name, then the
 * stored like state, then triggers a footer refresh.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall

internal class LikeMomentCallback(
    private val detailType: MomentDetailType,
) : (ApiCall<ResponseBaseBean<Moment>>, Moment?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<Moment>>,
        moment: Moment?,
    ) {
        // A null moment leaves all like state untouched.
        moment?.apply {
            detailType.trackLike(if (is_like) "like" else "unlike")
            detailType.updateLikeState(is_like)
            detailType.refreshFooter()
        }
    }
}
