/*
 * Handles a delete response in a fixed order. It restores canDelete, then stops if the context is
 * no longer valid. When the returned status equals the HIDE value, it lowers the current member's
 * count for their own moment and notifies the change. It then tracks the delete and posts a delete
 * event.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import app.moment.event.MomentActionEvent as DeleteMomentEvent
import app.base2.EventBus
import retrofit2.Call
import session.UserSession
import app.util.isContextValid

class DeleteMomentResponseCallback(private val type: NoClickMomentType) :
    Function2<Call<ResponseBaseBean<Moment>>, Moment?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<Moment>>, moment: Moment?) {
        type.canDelete = true
        if (!type.context.isContextValid()) return
        // A null moment makes this false, so nothing is decremented or refreshed.
        val isDeleted = Moment.ReviewState.HIDE.value == moment?.status
        if (isDeleted) {
            // the current member's own moment count drops by one
            if (type.moment?.isCurrMemberMoment(UserSession.getMemberId()) == true) {
                UserSession.getMemberStore().updateMember(DecrementMemberCountAction)
            }

            type.notifyMomentChanged()
        }

        type.trackDeleteEvent()
        EventBus.post(DeleteMomentEvent("deleteMoment"))
    }
}
