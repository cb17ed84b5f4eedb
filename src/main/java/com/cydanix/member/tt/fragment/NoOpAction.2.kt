package com.cydanix.member.tt.fragment

internal object NoOpAction : () -> Unit {

    override fun invoke() {
        // No operation
    }
}
