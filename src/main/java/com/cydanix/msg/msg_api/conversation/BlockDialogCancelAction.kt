package com.cydanix.msg.msg_api.conversation

/**
 * No-op action for block dialog cancel.
 */
internal object BlockDialogCancelAction : Function0<Unit> {
    override fun invoke() {}
}
