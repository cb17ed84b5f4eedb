/*
 * Deferred hide of the given FollowFloatView, run when the callback fires.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_api.view.FollowFloatView

internal class HideFollowFloatAction(private val view: FollowFloatView) : Function0<Unit> {
    override fun invoke() {
        view.hide()
    }
}
