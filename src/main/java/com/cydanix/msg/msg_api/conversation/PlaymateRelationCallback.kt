package com.cydanix.msg.msg_api.conversation

import retrofit2.Call as ApiCall
import callback.RouterCallback
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ResponseBaseBean
import app.router.Router2

/**
 * Opens the bind-playmate dialog with the relation's prices and marks the title bar
 * as applying once the dialog reports back.
 */
internal class PlaymateRelationCallback(private val fragment: ConversationFragment) :
    Function2<ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, MemberPlaymateRelation?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, relation: MemberPlaymateRelation?
    ) {
        showPlaymateRelation(call, relation)
    }

    private fun showPlaymateRelation(
        call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>?, data: MemberPlaymateRelation?
    ) {
        // The response can arrive after the fragment is detached, so the dialog opens only while
        // it is attached.
        if (!fragment.isAdded) return

        // A missing relation or flag counts as not free.
        val isFree = data?.isFree() ?: false
        // Prices pass through as given and may be null when data is null.
        val enqueueCallback = Router2.build3("/bind/playmate/dialog").withParam(
            "target_member", fragment.targetMember
        ).withParam("original_price", data?.original_gold_pay_pm).withParam(
            "discount_price", data?.discount_gold_pay_pm
        ).withParam("is_free", isFree).withParam("scene_type", "chat")
            .execute() as? RouterCallback<Boolean>

        // Only when execute returns a RouterCallback does the title bar get updated;
        // otherwise the dialog result is not observed.
        enqueueCallback?.enqueue(TitleBarPlaymateApplyingAction(fragment))
    }
}
