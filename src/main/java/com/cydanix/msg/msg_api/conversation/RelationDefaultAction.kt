package com.cydanix.msg.msg_api.conversation

/**
 * Default no-op for addPlaymateButton callbacks.
 */
internal object RelationDefaultAction : Function0<Unit> {
    override fun invoke() {}
}
