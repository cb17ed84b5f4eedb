/*
 * Callback with an empty body, used as the block dialog's cancel handler.
 */
package com.cydanix.member.tt.fragment

object CancelAction: Function0<Unit> {
    override fun invoke() {}
}
