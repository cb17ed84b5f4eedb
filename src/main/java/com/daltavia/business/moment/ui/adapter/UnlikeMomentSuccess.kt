/*
 * After a moment is ignored, drops it from the receiver's adapter, announces an empty list if
 * nothing remains, and shows a toast.
 */
package com.daltavia.business.moment.ui.adapter

import app.base2.EventBus
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import event.MomentListEmptyEvent
import retrofit2.Call as ApiCall
import app.resources3.StyleIds
import app.coroutine2.Globals.ToastUtils
import app.util.AppInfo

/**
 * 忽略动态成功后从列表中移除该动态并提示。
 */
class UnlikeMomentSuccess(private val receiver: MomentType) : (ApiCall<ResponseBaseBean<ApiResult?>?>, ApiResult?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<ApiResult?>?>, result: ApiResult?) {
        // Once the context is no longer valid, nothing runs, including the toast.
        if (!AppInfo.isContextValid(receiver.context)) {
            return
        }
        receiver.data?.let { dismissMoment ->
            receiver.adapter?.removeDataItem(dismissMoment)
            // A missing adapter counts as zero items, so the empty event is posted in that case
            // too.
            if ((receiver.adapter?.itemCount ?: 0) == 0) {
                EventBus.post(MomentListEmptyEvent())
            }
        }
        ToastUtils.showResToast(StyleIds.ignoreMomentToast)
    }
}
