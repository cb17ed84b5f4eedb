/*
 * Handles a delete response. After clearing loading and checking the context, a returned moment
 * with HIDE status lowers the stored moment count when the shown moment belongs to the current
 * member, and also notifies the action listener. The view is then refreshed and a deleteMoment
 * event is posted.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import event.MomentEvent
import app.base2.EventBus
import retrofit2.Call as ApiCall
import session.UserSession
import util.isContextValid

internal class DeleteMomentCallback(
    private val detailType: MomentDetailType,
) : (ApiCall<ResponseBaseBean<Moment>>, Moment?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<Moment>>,
        moment: Moment?,
    ) {
        // Loading is cleared before the context check, so it changes even when the callback
        // returns early.
        detailType.setLoading(false)
        val activity = detailType.context
        if (!isContextValid(activity)) {
            return
        }
        moment?.also {
            // Only a HIDE status counts as a deletion; any other status, or a null moment, skips
            // the listener but still reaches the refresh and the event below.
            if (Moment.Status.HIDE.value == it.status) {
                detailType.moment?.also { shown ->
                    if (shown.isCurrMemberMoment(UserSession.getMemberId())) {
                        // 若為我的動態刪除，更新我的動態數
                        UserSession.getMemberStore().saveMember(DecreaseMomentCount)
                    }
                }
                detailType.actionListener?.onDeleteMoment(it, detailType.momentPosition)
            }
        }
        detailType.notifyMomentChanged()
        // 釋出動態刪除通知
        EventBus.post(
            MomentEvent("deleteMoment")
        )
    }
}
