package com.cydanix.msg.msg_api.conversation

/**
 * No-op callback passed to showFollow.
 */
internal object FollowNoOpAction : Function0<Unit> {
    override fun invoke() {}
}
