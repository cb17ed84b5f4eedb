/*
 * Wraps a callback so that invoking this action forwards to it.
 */
package com.cydanix.member.tt.fragment

internal class BlacklistConfirmAction(
    private val action:() -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
