/*
 * Action that does nothing, given to the cancel button of the resend dialog.
 */
package com.cydanix.msg.msg_api.conversation.adapter

object CancelResendAction : () -> Unit {
    override fun invoke() {
        // NOP
    }
}
