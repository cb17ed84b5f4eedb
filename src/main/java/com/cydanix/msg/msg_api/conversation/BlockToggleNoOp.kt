/*
 * Takes a toggle's checked state and does nothing with it.
 */
package com.cydanix.msg.msg_api.conversation

internal object BlockToggleNoOp : Function1<Boolean, Unit> {

    override fun invoke(isChecked: Boolean) {}
}
