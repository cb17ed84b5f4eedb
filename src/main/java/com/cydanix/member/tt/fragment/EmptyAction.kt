/*
 * A do-nothing () -> Unit callback for places that need a callback.
 */
package com.cydanix.member.tt.fragment

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
