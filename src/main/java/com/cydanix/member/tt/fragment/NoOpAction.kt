/*
 * Empty callback used as the no-click block dialog's cancel handler.
 */
package com.cydanix.member.tt.fragment

object NoOpAction: Function0<Unit> {
    override fun invoke() {}
}
