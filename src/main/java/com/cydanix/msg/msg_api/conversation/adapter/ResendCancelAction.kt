/*
 * Does nothing, and serves as the resend dialog's cancel action.
 */
package com.cydanix.msg.msg_api.conversation.adapter

/**
 * 取消重发
 */
object ResendCancelAction : Function0<Unit> {
    override fun invoke() {
    }
}
