package com.cydanix.msg.msg_api.conversation

/**
 * No-op action for clear history dialog cancel.
 */
internal object ClearCancelAction : Function0<Unit> {
    override fun invoke() {}
}
