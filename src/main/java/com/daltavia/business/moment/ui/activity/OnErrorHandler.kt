/*
 * Failure callback for the praise list request: it always stops the indicators, then, if the
 * fragment's context is still valid, sets the empty view from the list already held, leaving the
 * data unchanged.
 */
package com.daltavia.business.moment.ui.activity

import app.util.AppInfo
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class OnErrorHandler(private val fragment: CommentPraiseFragment) : Function2<ApiCall<ResponseBaseBean<List<ReplyNotification>>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<List<ReplyNotification>>>, e: Throwable?) {
        fragment.setRequestComplete()
        if (!AppInfo.isContextValid(fragment.context)) return
        fragment.setEmptyView(fragment.replyNotificationList)
    }
}
