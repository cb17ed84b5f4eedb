/*
 * Stores a new follow type on the target member, hides the floating follow view, then calls
 * showFollow with false and a no-op callback.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_api.view.FollowFloatView

internal class FollowTypeCallback(
    private val fragment: ConversationFragment,
    private val followFloatView: FollowFloatView
) : Function1<Int?, Unit> {

    override fun invoke(newType: Int?) {
        fragment.targetMember?.follow_type = newType
        followFloatView.hide()
        fragment.showFollow(false, FollowNoOpAction)
    }
}
