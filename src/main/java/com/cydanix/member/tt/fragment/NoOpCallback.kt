/*
 * A do-nothing zero-argument callback, shared as a single object instance.
 */
package com.cydanix.member.tt.fragment

internal object NoOpCallback : Function0<Unit> {
    override fun invoke() = Unit
}
