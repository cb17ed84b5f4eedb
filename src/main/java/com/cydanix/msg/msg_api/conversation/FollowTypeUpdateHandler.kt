/*
 * Handles a follow-type choice from a FollowFloatView: it stores the value, null included, on the
 * fragment's target member if there is one, hides the float view, then calls showFollow with false
 * and NoOpAction.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_api.view.FollowFloatView

class FollowTypeUpdateHandler(
    private val fragment: ConversationFragment,
    private val floatView: FollowFloatView
) : Function1<Int?, Unit> {
    override fun invoke(followType: Int?) {
        onFollowTypeSelected(followType)
    }

    fun onFollowTypeSelected(followType: Int?) {
        val targetMember = fragment.targetMember
        if (targetMember != null) {
            targetMember.follow_type = followType
        }
        this.floatView.hide()
        fragment.showFollow(false,
            NoOpAction
        )
    }
}
