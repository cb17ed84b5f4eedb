/*
 * Supplies a shared cancel action whose invocation does nothing.
 */
package com.cydanix.member.tt.fragment

internal object BlacklistCancelAction : () -> Unit {

    override fun invoke() {

    }
}
