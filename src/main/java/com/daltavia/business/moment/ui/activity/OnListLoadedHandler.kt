/*
 * Success callback for the praise list request. After stopping the indicators and checking the
 * context, a requestId of "0" clears the shared list before the page is appended, so refreshes
 * replace the data and load-more appends to it; a null page appends nothing. It then redraws the
 * adapter, updates the empty view and posts a sticky ConfessionSendData(0) event.
 */
package com.daltavia.business.moment.ui.activity

import app.base2.EventBus
import app.util.AppInfo
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.reply.ConfessionSendData

class OnListLoadedHandler(private val fragment: CommentPraiseFragment, private val requestId: String?) : Function2<ApiCall<ResponseBaseBean<List<ReplyNotification>>>, List<ReplyNotification>?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<List<ReplyNotification>>>, list: List<ReplyNotification>?) {
        fragment.setRequestComplete()
        if (!AppInfo.isContextValid(fragment.context)) return
        if (requestId == "0") fragment.replyNotificationList.clear()
        list?.let { fragment.replyNotificationList.addAll(it) }
        fragment.recyclerAdapter!!.notifyDataSetChanged()
        fragment.setEmptyView(fragment.replyNotificationList)
        EventBus.postSticky(ConfessionSendData(0))
    }
}
