package com.cydanix.member.tt.fragment

/**
 * Used where a zero-argument action is required but nothing should happen.
 */
internal object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
