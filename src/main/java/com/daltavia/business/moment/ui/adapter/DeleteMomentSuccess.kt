/*
 * Handles a successful moment deletion by re-enabling deletion on the receiver. If the context is
 * still valid, it updates the member count and the list for hidden moments, records tracking and
 * broadcasts a deleteMoment event.
 */
package com.daltavia.business.moment.ui.adapter

import app.base2.EventBus
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import event.MomentActionEvent
import retrofit2.Call as ApiCall
import session.UserSession
import app.util.AppInfo

/**
 * 删除动态成功回调。
 */
class DeleteMomentSuccess(private val receiver: MomentType) : (ApiCall<ResponseBaseBean<Moment?>?>, Moment?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Moment?>?>, data: Moment?) {
        // Set before the context check so it is reset even when the rest is skipped.
        receiver.canDelete = true
        if (!AppInfo.isContextValid(receiver.context)) {
            return
        }

        if (data != null && Moment.ReviewState.HIDE.value == data.status) {
            if (receiver.data?.isCurrMemberMoment(UserSession.currentMemberId()) == true) {
                UserSession.memberStore().saveMember(DecrementMomentCount)
            }
            receiver.listener?.onDeleteMoment(data, receiver.position)
        }
        receiver.trackDeleteMomentEventStatic()

        EventBus.post(MomentActionEvent("deleteMoment"))
    }
}
