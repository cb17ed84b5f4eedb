/*
 * Stateless no-op callback, shared as a single object by callers.
 */
package com.cydanix.msg.msg_api.conversation

internal object EmptyInvokeAction : Function0<Unit> {
    override fun invoke() {}
}
