/*
 * After a like or unlike succeeds, reports the action for tracking and syncs the receiver's like
 * state with the server's is_like; a null moment changes nothing.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall

/**
 * 点赞/取消点赞成功后埋点并刷新点赞状态。
 */
class LikeMomentSuccess(private val receiver: MomentType) : (ApiCall<ResponseBaseBean<Moment?>?>, Moment?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Moment?>?>, data: Moment?) {
        if (data != null) {
            receiver.trackMomentClick(if (data.is_like) "like" else "unlike")
            receiver.setLikeStatus(data.is_like)
            receiver.updateLikeState(true)
        }
    }
}
