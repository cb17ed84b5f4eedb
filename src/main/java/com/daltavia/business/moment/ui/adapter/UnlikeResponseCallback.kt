/*
 * Handles a successful ignore. If the context is still valid, it removes the held moment from the
 * adapter, posts an empty-list event when no items remain, and shows the success toast.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.moment.event.EmptyDataEvent as EmptyListEvent
import app.base2.EventBus
import retrofit2.Call
import resources.StringIds
import app.coroutine2.Globals.ToastUtils
import app.util.isContextValid

class UnlikeResponseCallback(private val type: NoClickMomentType) : Function2<Call<ResponseBaseBean<ApiResult>>, ApiResult?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<ApiResult>>, result: ApiResult?) {
        if (!type.context.isContextValid()) return
        type.moment?.also { moment ->
            type.adapter?.removeDataItem(moment)
            // a missing adapter counts as an empty list
            if ((type.adapter?.itemCount ?: 0) == 0) {
                EventBus.post(EmptyListEvent())
            }
        }
        // The toast is shown even when no moment was held.
        ToastUtils.showResToast(StringIds.unlikeMomentSuccess)
    }
}
