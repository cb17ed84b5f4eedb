/*
 * Callback for a response the API reports as an error: it stops the indicators and sets the empty
 * view from the existing list, calling both without checking the fragment's context.
 */
package com.daltavia.business.moment.ui.activity

import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class OnResponseHandler(private val fragment: CommentPraiseFragment) : Function2<ApiCall<ResponseBaseBean<List<ReplyNotification>>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<List<ReplyNotification>>>, result: ApiResult?) {
        fragment.setRequestComplete()
        fragment.setEmptyView(fragment.replyNotificationList)
    }
}
